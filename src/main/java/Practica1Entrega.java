import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Practica1Entrega {

	// CallejeroTest ends the JVM while this is false: main sets it once the classes are checked.
	public static boolean enabled = false;

	public static void main(String[] args) {
		String error = CallejeroTest.validateClasses();
		if (error != null) {
			System.out.println(error);
			return;
		}
		enabled = true;
		Result resultado = new JUnitCore().run(CallejeroTest.class);
		for (Failure fallo : resultado.getFailures()) {
			System.out.println("FALLO " + fallo.getDescription().getMethodName() + ": " + fallo.getMessage());
		}
		System.out.println("Pruebas superadas: " + (resultado.getRunCount() - resultado.getFailureCount())
				+ " de " + resultado.getRunCount());
	}

}
