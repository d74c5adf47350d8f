/*
 * Runs main with System.out sent to a buffer and restores the real stream in finally even if main
 * throws, then requires the captured text to report ten of ten passed and each named test as
 * correct.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class Practica1EntregaTest {

	@Test
	public void laEntregaSuperaTodasLasPruebas() {
		PrintStream salida = System.out;
		ByteArrayOutputStream captura = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captura, true));
		try {
			Practica1Entrega.main(new String[0]);
		} finally {
			System.setOut(salida);
		}
		String texto = captura.toString();
		Assert.assertTrue(texto, texto.contains("Pruebas superadas: 10 de 10"));
		for (String prueba : new String[] {"cargaLasViasPedidas", "ordenaPorCodigoAlCargar", "ordenaPorNombre", "ordenaViasConCodigoRepetido"}) {
			Assert.assertTrue(texto, texto.contains("  " + prueba + ": correcta"));
		}
	}

}
