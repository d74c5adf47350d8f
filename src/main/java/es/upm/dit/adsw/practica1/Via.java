package es.upm.dit.adsw.practica1;

/**
 * One road of the street directory, as one line of the roads file holds it.
 */
public class Via {

	private final int codigo;
	private final String clase;
	private final String particula;
	private final String nombre;
	private final String nombreAcentos;
	private final int codigoComienzo;
	private final int codigoTermina;
	// The roads where this one starts and ends. Nothing links them yet, so they stay null.
	private Via viaComienzo;
	private Via viaTermina;

	public Via(int codigo, String clase, String particula, String nombre, String nombreAcentos,
			int codigoComienzo, int codigoTermina) {
		this.codigo = codigo;
		this.clase = clase;
		this.particula = particula;
		this.nombre = nombre;
		this.nombreAcentos = nombreAcentos;
		this.codigoComienzo = codigoComienzo;
		this.codigoTermina = codigoTermina;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public Via getViaComienzo() {
		return viaComienzo;
	}

	public Via getViaTermina() {
		return viaTermina;
	}

}
