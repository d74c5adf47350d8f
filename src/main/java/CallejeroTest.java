/*
 * JUnit 4 tests that check a Callejero built from a semicolon-separated roads file. Before each
 * test, loadRoads counts the file's lines and builds a fresh Callejero from a Scanner placed after
 * the header, so tests share no state. The tests check ordering by code and by name, check fields
 * of the first roads, and time the sorting methods against a selection sort run in the test
 * itself. They also run the separate PruebaCallejero suite by reflection, and validateClasses
 * checks ahead of time that the needed classes and signatures exist.
 */
import es.upm.dit.adsw.practica1.Callejero;
import es.upm.dit.adsw.practica1.PruebaCallejero;
import es.upm.dit.adsw.practica1.Via;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Scanner;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;

public class CallejeroTest {

	/**
	 * Rebuilt before every test by loadRoads, so a test that reorders it does not affect the
	 * others.
	 */
	private Callejero callejero;

	private static final String csvFileName = "VialesVigentes_20201220.csv";
		
	@Before
	public void loadRoads() {
		// The whole JVM exits when the Practica1Entrega.enabled flag is false, so no test runs at
		// all.
		if (!Practica1Entrega.enabled) {
			System.exit(-1);
		}
		Scanner scan = null;
		int viasNum = 0;
		// Reading input part
		try {
			FileInputStream finput = new FileInputStream(csvFileName);
			scan = new Scanner(finput);
			// The first pass only counts lines, header included: a header plus 3 roads gives
			// viasNum 4, and the constructor then receives 3.
			while (scan.hasNext()) {
				viasNum++;
				scan.nextLine();
			}
			scan.close();
			// A Scanner cannot rewind, so the file is opened again, and the header is skipped so
			// Callejero starts reading at the first road.
			finput = new FileInputStream(csvFileName);
			scan = new Scanner(finput);
			scan.nextLine();
		} catch (IOException e) {
			// If opening fails, scan stays null, but Assert.fail throws first, so the constructor
			// is never reached.
			Assert.fail("Error cargando fichero de viales " + csvFileName);
		}
		try {
			callejero = new Callejero(scan, viasNum-1);
		} catch (Exception e) {
			Assert.fail("Error construyendo callejero " + e.getMessage());
		}
	}

	@After
	public void cleanUp() {

	}
	
	/**
	 * Requires non-decreasing codes straight after construction. AssertionError is an Error, not
	 * an Exception, so assertion failures pass through the catch, while other exceptions such as a
	 * NullPointerException become a plain failure.
	 */
	@Test()
	public void checkViasSortedByCodigo() {
		try {
			Via[] vias = callejero.getVias();
			Assert.assertNotNull("Error ordenando vias ", vias);
			for (int i=0;i<vias.length-1;i++) {
				Assert.assertTrue("Error ordenando vias ",vias[i].getCodigo()<=vias[i+1].getCodigo());
			}
		} catch (Exception e) {
			Assert.fail("Error ordenando vias");
		}
	}

	@Test(timeout=1000)
	public void checkViasWithoutEndpoints() {
		try {
			// Reuses the ordering check, then requires that no road has a start or end via set.
			checkViasSortedByCodigo();
			Via[] vias = callejero.getVias();
			Assert.assertNotNull("Error ordenando vias ", vias);
			for (int i=0;i<vias.length;i++) {
				Assert.assertTrue("Error ordenando vias ",
						(vias[i].getViaComienzo()==null) &&
						(vias[i].getViaTermina()==null));
			}
		} catch (Exception e) {
			Assert.fail("Error ordenando vias");
		}
	}
	
	@Test(timeout=10000)
	public void timeSortByCodigo() {
		long mytime = 0, initime, endtime;
		try {
			Via[] vias = callejero.getVias();
			int j, pos;
			{
				initime = System.nanoTime();
				// Selection sort over the array from getVias, timed to set the baseline that
				// ordenaVias must beat.
				for (int i=0;i<vias.length-1;i++) {
					pos=i;
					for (j=i+1;j<vias.length;j++) {
						if (vias[j].getCodigo()<vias[pos].getCodigo()) pos = j;
					}
					Via aux=vias[i];
					vias[i]=vias[pos];
					vias[pos]=aux;
				}
				endtime = System.nanoTime();
				mytime = endtime-initime;
			}
			{
				// Rebuilds an array of the same size straight from the file, so ordenaVias does
				// not receive input that was already sorted.
				vias = new Via[vias.length];
				FileInputStream finput = new FileInputStream(csvFileName);
				Scanner scan = new Scanner(finput);
				/* Ignore header line */
				scan.nextLine();
				/* Read roads line by line */
				String linea, vector[];
				for (int i=0;i<vias.length;i++) {
						linea = scan.nextLine();
						vector = linea.split(";");
						// Only columns 0 to 5 and 10 are read; columns 0, 5 and 10 must parse as
						// ints, or the catch turns the error into a failure.
						vias[i] = new Via(
							Integer.parseInt(vector[0]),
							vector[1],
							vector[2],
							vector[3],
							vector[4],
							Integer.parseInt(vector[5]),
							Integer.parseInt(vector[10])
						);
						// The line count must match the array size exactly: there must be no lines
						// left after the last slot, and input must not run out before it.
						if (
								(i==vias.length-1 && (scan.hasNext())) ||
								(i<vias.length-1 && (!scan.hasNext())) ) {
							throw new RuntimeException("Formato fichero errorneo");
						}
				} // end for
				scan.close();
			}
			callejero.setVias(vias);
			initime = System.nanoTime();
			callejero.ordenaVias();
			endtime = System.nanoTime();
			// The library sort must take less than half the baseline time: with a 100 ms selection
			// sort, ordenaVias must finish under 50 ms.
			Assert.assertTrue("Tiempo de ejecucion inicializaReferencias excesivo ", ((endtime-initime)*2)<mytime);
			Assert.assertTrue("Error en la ejecucion de inicializaReferencias ", callejero.getVias()[0].getCodigo()==127);
		} catch (Exception e) {
			Assert.fail("Error bucando via");
		}
	}

	@Test(timeout=10000)
	public void timeSortByNombre() {
		long mytime = 0, initime, endtime;
		try {
			Via[] vias = callejero.getVias();
			int j, pos;
			{
				initime = System.nanoTime();
				for (int i=0;i<vias.length-1;i++) {
					pos=i;
					for (j=i+1;j<vias.length;j++) {
						// Picks the largest name (compareTo > 0), so this baseline sorts in
						// descending order; only its time is used.
						if (vias[j].getNombre().compareTo(vias[pos].getNombre())>0) pos = j;
					}
					Via aux=vias[i];
					vias[i]=vias[pos];
					vias[pos]=aux;
				}
				endtime = System.nanoTime();
				mytime = endtime-initime;
			}
			initime = System.nanoTime();
			callejero.ordenaViasPorNombre();
			endtime = System.nanoTime();
			Assert.assertTrue("Tiempo de ejecucion inicializaReferencias excesivo ", ((endtime-initime)*2)<mytime);
		} catch (Exception e) {
			Assert.fail("Error bucando via");
		}
	}

	@Test(timeout=10000)
	public void checkSortedByNombre() {
		try {
			// Uses the array returned by ordenaViasPorNombre, which must be in non-decreasing
			// order by String.compareTo.
			Via[] vias = callejero.ordenaViasPorNombre();
			Assert.assertNotNull("Error ordenando vias ", vias);
			for (int i=0;i<vias.length-1;i++) {
				Assert.assertTrue("Error ordenando vias ",vias[i].getNombre().compareTo(vias[i+1].getNombre())<=0);
			}
		} catch (Exception e) {
			Assert.fail("Error ordenando vias");
		}
	}

	@Test(timeout=10000)
	public void checkFirstViaNombreA() {
		try {
			Via[] vias = callejero.ordenaViasPorNombre();
			Assert.assertNotNull("Error ordenando vias ", vias);
			// The first name after sorting must be exactly "A".
			Assert.assertTrue("Error ordenando vias ",vias[0].getNombre().equals("A"));
		} catch (Exception e) {
			Assert.fail("Error ordenando vias");
		}
	}
	
	@Test(timeout=10000)
	public void checkFirstViaCodigo127() {
		try {
			Via[] vias = callejero.getVias();
			Assert.assertNotNull("Error ordenando vias ", vias);
			// Relies on construction leaving the roads sorted by code, with 127 as the smallest.
			Assert.assertTrue("Error ordenando vias ",vias[0].getCodigo()==127);
		} catch (Exception e) {
			Assert.fail("Error ordenando vias");
		}
	}

	@Test(timeout=1000)
	public void checkSortedByNombreTimed() {
		try {
			Via[] vias = callejero.ordenaViasPorNombre();
			Assert.assertNotNull("Error ordenando vias ", vias);
			for (int i=0;i<vias.length-1;i++) {
				Assert.assertTrue("Error ordenando vias ",vias[i].getNombre().compareTo(vias[i+1].getNombre())<=0);
			}
		} catch (Exception e) {
			Assert.fail("Error ordenando vias");
		}
	}

	@Test(timeout=1000)
	public void countTestMethods() {
		int ntests = 0;
		// getMethods lists public methods only, inherited ones included; at least 4 of them must
		// carry @Test.
		for (Method m : PruebaCallejero.class.getMethods()) {
			if (m.getAnnotation(org.junit.Test.class) != null)
				ntests++;
		}
		Assert.assertTrue("\"La clase " + "PruebaCallejero" + " incluye " + ntests + " Test", ntests >= 4);
	}

	@Test(timeout=4000)
	public void runPruebaCallejeroTests() {
		int ntests = 0;
		for (Method m : PruebaCallejero.class.getMethods()) {
			if (m.getAnnotation(org.junit.Test.class) != null)
				ntests++;
		}
		Assert.assertTrue("\"La clase " + "PruebaCallejero" + " incluye " + ntests + " Test", ntests >= 4);
		runTests(PruebaCallejero.class);
	}

	private void runTests(Class test) {
		try {
			JUnitCore junit = new JUnitCore();
			Request request = Request.aClass(test);
			System.out.println();
			System.out.println("Se ejecutan las pruebas de " + test.getSimpleName());
			junit.addListener(new TestListener(this));
			// The returned Result is not inspected, so failing PruebaCallejero tests do not fail
			// this test; only a Throwable thrown while running does.
			junit.run(request);
			System.out.println();
		} catch (Throwable t) {
			Assert.fail("Error al ejecutar tus pruebas. Ha sido un error ejecutando tus pruebas ("
					+ test.getSimpleName() + "), no un fallo detectado por tus pruebas");
		}		
	}

	/**
	 * Checks that the classes Callejero, Via and PruebaCallejero, and the
	 * constructors and methods they need, can be loaded.
	 * Returns null on success, or an error message otherwise.
	 */
	public static String validateClasses() {
		try {
			Callejero.class.getClassLoader().loadClass(Callejero.class.getCanonicalName());
			Via.class.getClassLoader().loadClass(Via.class.getCanonicalName());
			Callejero.class.getConstructor(java.util.Scanner.class, int.class);
			Method metodoAux = Callejero.class.getMethod("ordenaViasPorNombre");
			// Throws only when the return type is an array whose component type is not Via.
			if (metodoAux.getReturnType().isArray()
				&& metodoAux.getReturnType().getComponentType()!=Via.class ) 
				throw new Exception();
			Callejero.class.getMethod("ordenaVias");
			PruebaCallejero.class.getClassLoader().loadClass(PruebaCallejero.class.getCanonicalName());
			PruebaCallejero.class.getConstructor();
			return null;
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			return "Error al cargar las clases Callejero, Via, PruebCllejero o algunos de sus métodos. "
				+ "Repasar identificadores y firmas de métodos";
		}
	}

}
