/*
 * Builds a fresh Callejero before each test from the lines in VIALES, then checks how many roads
 * were loaded, the order by code after loading, the order by name, and that equal codes still get
 * sorted.
 */
package es.upm.dit.adsw.practica1;

import java.util.Scanner;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The exercise's own tests of Callejero, on a few roads of their own.
 */
public class PruebaCallejero {

	/**
	 * Each line keeps all eleven fields with a non-empty last one, because split drops trailing
	 * empty strings and the constructor reads fields 5 and 10.
	 */
	private static final String VIALES = "300;CALLE;;PEZ;PEZ;0;;;;;0\n"
			+ "127;PLAZA;;CEBADA;CEBADA;0;;;;;0\n"
			+ "4821;CALLE;;ABETO;ABETO;0;;;;;0\n"
			+ "200;AVDA;;MAR;MAR;0;;;;;0\n";

	private Callejero callejero;

	@Before
	public void cargaCallejero() {
		// Only the first three lines are read, so road 200 (MAR) never loads and the expected
		// results leave it out.
		callejero = new Callejero(new Scanner(VIALES), 3);
	}

	private static int[] codigos(Via[] vias) {
		int[] codigos = new int[vias.length];
		for (int i = 0; i < vias.length; i++) {
			codigos[i] = vias[i].getCodigo();
		}
		return codigos;
	}

	@Test
	public void cargaLasViasPedidas() {
		Assert.assertEquals("Numero de vias cargadas", 3, callejero.getVias().length);
	}

	@Test
	public void ordenaPorCodigoAlCargar() {
		Assert.assertArrayEquals("Vias no ordenadas por codigo", new int[] {127, 300, 4821}, codigos(callejero.getVias()));
	}

	@Test
	public void ordenaPorNombre() {
		Via[] vias = callejero.ordenaViasPorNombre();
		Assert.assertEquals("Vias no ordenadas por nombre", "ABETO", vias[0].getNombre());
		Assert.assertEquals("Vias no ordenadas por nombre", "CEBADA", vias[1].getNombre());
		Assert.assertEquals("Vias no ordenadas por nombre", "PEZ", vias[2].getNombre());
	}

	@Test
	public void ordenaViasConCodigoRepetido() {
		Via[] vias = new Via[5];
		// The two equal 50s must both end up at the tail.
		int[] desordenados = {50, 7, 50, 1, 30};
		for (int i = 0; i < vias.length; i++) {
			vias[i] = new Via(desordenados[i], "CALLE", "", "V" + i, "V" + i, 0, 0);
		}
		callejero.setVias(vias);
		callejero.ordenaVias();
		Assert.assertArrayEquals("Vias no ordenadas por codigo", new int[] {1, 7, 30, 50, 50}, codigos(callejero.getVias()));
	}

}
