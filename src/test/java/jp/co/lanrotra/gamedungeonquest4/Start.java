/*
 * Start command for the game in a terminal: main hands this class to JUnitCore so the Robolectric
 * runner hosts a real Device, and run then reads one command a line from standard input. Each
 * command is dispatched to a Device call or a lifecycle step until quit or end of input, which
 * both destroy the Activity.
 */
package jp.co.lanrotra.gamedungeonquest4;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: Robolectric is the host, so this runs itself through JUnit, starts the game on a
 * 480x800 display and reads typed commands from standard input, one a line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {
	private static final String HELP = "commands: tap X Y | drag X1 Y1 X2 Y2 | back | wait MS | shot FILE.png | pause | resume | quit";

	public static void main(String[] args) {
		// The process exit code is 0 only when run passed.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Device device = new Device();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			// trim then split on whitespace runs; a blank line gives one empty word, which the
			// empty case ignores.
			String[] w = line.trim().split("\\s+");
			try {
				switch (w[0]) {
				case "tap": device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag": device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
				case "back": device.back(); break;
				case "wait": device.waitMs(Long.parseLong(w[1])); break;
				case "shot": device.shot(w[1]); System.out.println("saved " + w[1]); break;
				case "pause": device.controller.pause(); break;
				case "resume": device.controller.resume(); break;
				case "quit": device.controller.pause().stop().destroy(); return;
				case "": break;
				default: System.out.println(HELP);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				// A missing or non-numeric argument prints the help and the session goes on.
				System.out.println(HELP);
			}
		}
		// End of input closes the Activity the same way quit does.
		device.controller.pause().stop().destroy();
	}
}
