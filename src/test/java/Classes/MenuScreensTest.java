/*
 * Checks every screen before the game: the splash and its timing, the sound question, menu moves
 * and painting, options, help and info, and what the OPTIONS record store holds across starts. The
 * tests press keys, wait by polling for the display's current screen or a private field, and use
 * settle to let the screen threads run when a key should change nothing.
 */
package Classes;

import static Classes.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1 to 8: the splash, the sound question, the menu and the screens it opens. */
public class MenuScreensTest {

	@Test
	public void firstStartSavesDefaultsAndSplashMovesOnByItself() throws Exception {
		long started = System.currentTimeMillis();
		MainMidlet midlet = start();
		// A first start already holds three records, and all defaults are off or zero.
		assertEquals(3, RecordStore.openRecordStore("OPTIONS", false).getNumRecords());
		assertFalse(midlet.isSoundOn() || midlet.isVibrationOn());
		assertEquals(0, midlet.getLevel());
		await(midlet, SoundStartCanvas.class);
		// Without any key the splash moves on to the sound question, more than 4 s after the
		// start.
		assertTrue(System.currentTimeMillis() - started > 4000);
	}

	@Test
	public void rightSoftKeyOnSplashQuitsEvenOnItsLastFrame() throws Exception {
		MainMidlet midlet = start();
		StartCanvas splash = (StartCanvas) current(midlet);
		// The wait targets frame 39, the last one, to show RIGHT still quits there.
		await("the last splash frame", () -> field(splash, "frame") == 39);
		press(RIGHT);
		await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	@Test
	public void soundQuestionTakTurnsSoundOnOtherKeysWait() throws Exception {
		MainMidlet midlet = start();
		press(FIRE);
		await(midlet, SoundStartCanvas.class);
		// A number key leaves the question on screen; only RIGHT answers it.
		press(Canvas.KEY_NUM5);
		settle();
		assertTrue(current(midlet) instanceof SoundStartCanvas);
		press(RIGHT);
		await(midlet, MenuCanvas.class);
		assertTrue(midlet.isSoundOn());
	}

	@Test
	public void menuWrapsDrawsChoiceInActiveYellowAndOpensOptions() throws Exception {
		MainMidlet midlet = start();
		MenuCanvas menu = toMenu(midlet, LEFT);
		// UP from GRAJ wraps round to KONIEC, item 5.
		press(UP);
		await("wrap to KONIEC", () -> field(menu, "selectedItem") == 5);
		press(DOWN);
		press(DOWN);
		press(Canvas.KEY_NUM1);
		// Two DOWNs from KONIEC wrap past the end, and the wait ends with OPCJE, item 2, chosen
		// after the number key too.
		await("OPCJE chosen", () -> field(menu, "selectedItem") == 2);

		// The menu paints into an offscreen image of 176 by 220 so single pixels can be sampled.
		Image screen = Image.createImage(176, 220);
		menu.paint(screen.getGraphics());
		assertEquals(0x00C800, pixel(screen, 26, 12)); // M of the title, green
		assertEquals(0xB49600, pixel(screen, 30, 50)); // G of GRAJ, normal yellow
		assertEquals(0xFFFF00, pixel(screen, 22, 85)); // O of OPCJE, active yellow

		press(FIRE);
		await(midlet, OptionsCanvas.class);
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The mask drops the alpha byte, leaving a plain RGB value to compare.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void koniecEndsTheMidlet() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		// UP wraps from GRAJ to KONIEC, and FIRE on it ends the MIDlet.
		press(UP);
		press(FIRE);
		await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	@Test
	public void optionsBackDropsChangesSaveStoresThem() throws Exception {
		MainMidlet midlet = start();
		MenuCanvas menu = toMenu(midlet, LEFT);
		Object glyphs = get(menu, "fontYellowActive");
		open(midlet, 2, OptionsCanvas.class);
		// FIRE turns sound on, but LEFT leaves without saving: sound stays off and the menu keeps
		// its glyph object.
		press(FIRE);
		press(LEFT);
		MenuCanvas back = await(midlet, MenuCanvas.class);
		assertFalse(midlet.isSoundOn());
		assertSame(glyphs, get(back, "fontYellowActive"));

		open(midlet, 2, OptionsCanvas.class);
		press(DOWN);
		// On the second row the number key changes neither setting, FIRE turns vibration on and
		// RIGHT saves.
		press(Canvas.KEY_NUM3);
		press(FIRE);
		press(RIGHT);
		await(midlet, MenuCanvas.class);
		assertTrue(midlet.isVibrationOn());
		assertFalse(midlet.isSoundOn());
	}

	@Test
	public void settingsSurviveANewStart() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		open(midlet, 2, OptionsCanvas.class);
		press(FIRE);
		press(DOWN);
		press(FIRE);
		press(RIGHT);
		await(midlet, MenuCanvas.class);

		MainMidlet second = restart();
		assertTrue(second.isSoundOn() && second.isVibrationOn());
		second.setLevel((short) 4);
		// Destroying the MIDlet writes the level, which the third start reads back as 4.
		MIDletBridge.getMIDletAccess(second).destroyApp(true);
		MainMidlet third = restart();
		assertEquals(4, third.getLevel());

		MIDletBridge.getMIDletAccess(third).destroyApp(true);
		RecordStore.deleteRecordStore("OPTIONS");
		RecordStore cutShort = RecordStore.openRecordStore("OPTIONS", true); // a save that wrote one record
		cutShort.addRecord(new byte[7], 0, 7);
		cutShort.closeRecordStore();
		// One record of seven zero bytes makes the load fail; after the start the store holds the
		// usual three records.
		restart(); // its load fails, and its save must replace the store
		assertEquals(3, RecordStore.openRecordStore("OPTIONS", false).getNumRecords());
	}

	@Test
	public void helpGoesBackWithLeftSoftKeyOnly() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		open(midlet, 3, HelpCanvas.class);
		// FIRE changes nothing on help.
		press(FIRE);
		settle();
		assertTrue(current(midlet) instanceof HelpCanvas);
		press(LEFT);
		await(midlet, MenuCanvas.class);
	}

	@Test
	public void infoScrollsWithinItsWindow() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		InfoCanvas info = open(midlet, 4, InfoCanvas.class);
		// UP at the top does nothing; twelve DOWNs would move 156, but the offset stops at 143,
		// where the down arrow disappears.
		press(UP);
		for (int i = 0; i < 12; i++)
			press(DOWN);
		await("the end of the credits", () -> get(info, "showDownArrow").equals(false));
		assertEquals(143, field(info, "scrollOffset"));
		press(UP);
		// One UP moves back by 13, one line.
		await("one line back", () -> field(info, "scrollOffset") == 130);
		press(LEFT);
		await(midlet, MenuCanvas.class);
	}
}
