/*
 * Reports each test as it runs: testStarted clears fallida, testFailure sets it and prints the
 * failure message, and testFinished prints the test as correct only when no failure arrived after
 * its start.
 */
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Prints the result of each test of the suite that CallejeroTest.runTests runs.
 */
public class TestListener extends RunListener {

	private boolean fallida;

	public TestListener(CallejeroTest callejeroTest) {
	}

	@Override
	public void testStarted(Description description) {
		fallida = false;
	}

	@Override
	public void testFailure(Failure failure) {
		fallida = true;
		System.out.println("  " + failure.getDescription().getMethodName() + ": FALLA " + failure.getMessage());
	}

	@Override
	public void testFinished(Description description) {
		if (!fallida) {
			System.out.println("  " + description.getMethodName() + ": correcta");
		}
	}

}
