/*
 * Drives the elevator game screen of MainMidlet in a headless emulator by pressing keys and
 * reading private fields of ElevatorGameCanvas by reflection: state, progress, level and the sizes
 * that grow with it. The two helpers chain into one round: rideToQuestion starts a round from
 * state -1 and returns the expected number once state 4 is reached, and answer types that number
 * and confirms it, waiting for state 9. Each test starts on an empty record store; only the last
 * one restarts to read what was saved.
 */
package Classes;

import static Classes.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Jobs 9 to 12: rounds of the elevator game, levels, the continue prompt and the way back. */
public class ElevatorGameTest {

	/** Ok on "Gotowy?", then waits while people ride until the question is asked. */
	private static int rideToQuestion(ElevatorGameCanvas game) throws Exception {
		press(RIGHT);
		await("the question", () -> field(game, "state") == 4);
		// The expected answer is the entry of counts that answerIndex points at, read from the
		// game itself.
		return ((int[]) get(game, "counts"))[field(game, "answerIndex")];
	}

	/**
	 * Types each digit on its number key, then confirms with RIGHT and blocks until state 9 is
	 * reached.
	 */
	private static void answer(ElevatorGameCanvas game, String digits) throws Exception {
		for (char digit : digits.toCharArray())
			press(Canvas.KEY_NUM0 + digit - '0');
		press(RIGHT);
		await("the result", () -> field(game, "state") == 9);
	}

	@Test
	public void roundTakesTypedAnswerAndTellsRightFromWrong() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, RIGHT);
		midlet.setVibration(true);
		ElevatorGameCanvas game = open(midlet, 1, ElevatorGameCanvas.class);
		assertEquals(-1, field(game, "state"));
		// FIRE does not start a round: the state stays at -1 after the threads have had time to
		// act.
		press(FIRE);
		settle();
		assertEquals(-1, field(game, "state"));

		int count = rideToQuestion(game);
		// RIGHT with no digits typed does not end the question, so state stays 4.
		press(RIGHT);
		settle();
		assertEquals(4, field(game, "state"));
		// For a count of 2 the keys are 0, 0, 2, 9; the leading zeros keep the value 2, so the
		// answer is right and progress goes to 1.
		answer(game, "00" + count + "9"); // the fourth digit is not taken
		assertEquals(1, field(game, "progress"));

		press(RIGHT);
		await("Gotowy?", () -> field(game, "state") == -1);
		// One more than the count is always wrong, and progress falls from 1 back to 0.
		answer(game, String.valueOf(rideToQuestion(game) + 1));
		assertEquals(0, field(game, "progress"));
	}

	@Test
	public void aDrawOfZeroPicksTheFirstKind() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		ElevatorGameCanvas game = open(midlet, 1, ElevatorGameCanvas.class);
		Field random = ElevatorGameCanvas.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(game, new Random(13)); // draws 92, then 0
		ElevatorGameCanvas.chooseSequence(game, true);
		assertArrayEquals(new int[]{1, 0, 0, 0, 0}, (int[]) get(game, "sequence"));
		assertArrayEquals(new int[]{2, 1, 1, 0, 0}, (int[]) get(game, "counts"));
	}

	@Test
	public void threeRightAnswersRaiseTheLevel() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		ElevatorGameCanvas game = open(midlet, 1, ElevatorGameCanvas.class);
		// Each pass answers right and then presses RIGHT on the result to go on to the next round.
		for (int round = 0; round < 3; round++) {
			answer(game, String.valueOf(rideToQuestion(game)));
			press(RIGHT);
		}
		assertEquals(1, field(game, "level"));
		assertEquals(1, midlet.getLevel());
		assertEquals(2, field(game, "sequenceLength"));
		assertEquals(3, field(game, "spriteLimit"));
	}

	@Test
	public void savedLevelOffersToContinue() throws Exception {
		MainMidlet midlet = start();
		toMenu(midlet, LEFT);
		midlet.setLevel((short) 2);
		ElevatorGameCanvas declined = open(midlet, 1, ElevatorGameCanvas.class);
		// With a saved level the game opens on state -5 instead of -1; LEFT declines and starts
		// from level 0.
		assertEquals(-5, field(declined, "state"));
		press(LEFT);
		await("Gotowy?", () -> field(declined, "state") == -1);
		assertEquals(0, field(declined, "level"));

		press(LEFT);
		await(midlet, MenuCanvas.class);
		// Declining and going back left the stored level at 2, so the second open still offers it
		// and RIGHT takes it.
		ElevatorGameCanvas continued = open(midlet, 1, ElevatorGameCanvas.class);
		press(RIGHT);
		await("Gotowy?", () -> field(continued, "state") == -1);
		assertEquals(2, field(continued, "level"));
		assertEquals(9, field(continued, "stepSize"));
	}

	@Test
	public void backSavesTheLevelAndRebuildsTheMenu() throws Exception {
		MainMidlet midlet = start();
		Object glyphs = get(toMenu(midlet, RIGHT), "fontYellowActive");
		midlet.setLevel((short) 3);
		open(midlet, 1, ElevatorGameCanvas.class);
		// RIGHT takes the saved level 3, then LEFT goes back at once.
		press(RIGHT);
		press(LEFT);
		MenuCanvas menu = await(midlet, MenuCanvas.class);
		// A new glyph object shows that the menu was built anew, unlike the way back from options.
		assertNotSame(glyphs, get(menu, "fontYellowActive"));
		MainMidlet second = restart();
		assertEquals(3, second.getLevel());
		assertTrue(second.isSoundOn());
	}
}
