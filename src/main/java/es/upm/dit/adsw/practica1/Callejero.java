package es.upm.dit.adsw.practica1;

import java.util.Scanner;

/**
 * The street directory: its roads, sorted by code once loaded.
 */
public class Callejero {

	private Via[] vias;

	/**
	 * Reads n lines of roads, ';'-separated, from scan, whose header has been skipped.
	 */
	public Callejero(Scanner scan, int n) {
		vias = new Via[n];
		for (int i = 0; i < n; i++) {
			String[] vector = scan.nextLine().split(";");
			vias[i] = new Via(Integer.parseInt(vector[0]), vector[1], vector[2], vector[3], vector[4],
					Integer.parseInt(vector[5]), Integer.parseInt(vector[10]));
		}
		ordenaVias();
	}

	public Via[] getVias() {
		return vias;
	}

	public void setVias(Via[] vias) {
		this.vias = vias;
	}

	public void ordenaVias() {
		ordena(0, vias.length - 1, false);
	}

	public Via[] ordenaViasPorNombre() {
		ordena(0, vias.length - 1, true);
		return vias;
	}

	private static int compara(Via a, Via b, boolean porNombre) {
		return porNombre ? a.getNombre().compareTo(b.getNombre()) : Integer.compare(a.getCodigo(), b.getCodigo());
	}

	// In-place quicksort of vias[izq..der], pivot in the middle, so that it allocates nothing while it runs.
	private void ordena(int izq, int der, boolean porNombre) {
		if (izq >= der) {
			return;
		}
		Via pivote = vias[(izq + der) >>> 1];
		int i = izq, j = der;
		while (i <= j) {
			while (compara(vias[i], pivote, porNombre) < 0) i++;
			while (compara(vias[j], pivote, porNombre) > 0) j--;
			if (i <= j) {
				Via aux = vias[i];
				vias[i++] = vias[j];
				vias[j--] = aux;
			}
		}
		ordena(izq, j, porNombre);
		ordena(i, der, porNombre);
	}

}
