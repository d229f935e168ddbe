package Classes;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs MainMidlet in MicroEmulator without a window, the way the host starts it, and presses
 * its keys through the emulator's display.
 */
class Phone {
	static final int LEFT = -6, RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2;

	/**
	 * A first start: a new emulator with an empty record store. The MIDlet of an earlier test
	 * ends first, or the new emulator would destroy it and so save its settings in the new store.
	 */
	static MainMidlet start() {
		if (MIDletBridge.getCurrentMIDlet() != null)
			MIDletBridge.notifyDestroyed();
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "Classes.MainMidlet"});
		return running();
	}

	/** A new start of the MIDlet in the same emulator, which keeps the record stores. */
	static MainMidlet restart() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return running();
	}

	private static MainMidlet running() {
		MainMidlet midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		await(midlet, StartCanvas.class);
		return midlet;
	}

	/** Skips the splash and answers the sound question: RIGHT is TAK, LEFT is NIE. */
	static MenuCanvas toMenu(MainMidlet midlet, int soundAnswer) {
		press(FIRE);
		await(midlet, SoundStartCanvas.class);
		press(soundAnswer);
		return await(midlet, MenuCanvas.class);
	}

	/** Moves down from GRAJ to menu item 1..5 and opens it with fire. */
	static <T> T open(MainMidlet midlet, int item, Class<T> screen) {
		for (int i = 1; i < item; i++)
			press(DOWN);
		press(FIRE);
		return await(midlet, screen);
	}

	static void press(int keyCode) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
	}

	static Displayable current(MainMidlet midlet) {
		return Display.getDisplay(midlet).getCurrent();
	}

	static <T> T await(MainMidlet midlet, Class<T> screen) {
		await(screen.getSimpleName(), () -> screen.isInstance(current(midlet)));
		return screen.cast(current(midlet));
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** Polls for up to 20 s; the screen threads act every 100 to 150 ms. */
	static void await(String what, Condition condition) {
		try {
			for (int i = 0; i < 400; i++) {
				if (condition.holds())
					return;
				Thread.sleep(50);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("waited in vain for " + what);
	}

	/** Lets the screen threads run a few polls, for a key that must change nothing. */
	static void settle() throws InterruptedException {
		Thread.sleep(400);
	}

	static int field(Object screen, String name) throws Exception {
		return ((Number) get(screen, name)).intValue();
	}

	static Object get(Object screen, String name) throws Exception {
		Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen);
	}
}
