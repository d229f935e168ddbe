/*
 * Options screen where the player toggles sound and vibration, drawn with bitmap glyph fonts
 * handed in by the midlet. Key presses change local copies of the two flags and the selected row,
 * then raise a repaint flag. A background thread checks that flag every 100 ms and repaints. When
 * a soft key sets a nonzero exit code the thread's loop ends, and the thread either drops the
 * changes or passes them to the midlet and saves them before returning to the menu with the same
 * glyph arrays.
 */
package Classes;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OptionsCanvas extends Canvas {
	
	private MainMidlet midlet;
	
	private Image background;
	private Image[] fontYellowActive;
	private Image[] fontYellowNormal;
	private Image[] fontGreenNormal;
	
	private int letterWidths[];
	private String[] labels;
	private int[] xPositions;
	private int[] yPositions;
	
	private short selected;
	private volatile short exitCode;
	private volatile boolean needsRepaint;
	
	private boolean soundOn;
	private boolean vibrationOn;

	public OptionsCanvas(MainMidlet midlet, Image[] fontYellowActive, Image[] fontYellowNormal, Image[] fontGreenNormal, int[] letterWidths) 
	{
		try {
			setFullScreenMode(true);
			this.midlet = midlet;			
			
			this.background = Image.createImage("/Data/tlo1.png");
			this.fontYellowActive = fontYellowActive;
			this.fontYellowNormal = fontYellowNormal;
			this.fontGreenNormal = fontGreenNormal;
			this.letterWidths = letterWidths;
			
			// Index 0 is the title, 1 and 2 are the row names, 3 and 4 are the off/on values of
			// the sound row, and 5 and 6 are the off/on values of the vibration row. Each entry
			// pairs with the same index in the two position arrays.
			this.labels = new String[] {"O_P_C_J_E", "DZWIEK", "WIBRA", "WYL", "WL", "WYL", "WL"};
			this.xPositions = new int[] {10, 3, 20, 38, 53, 38, 53};
			this.yPositions = new int[] {2, 40, 120, 77, 77, 157, 157};
			
			// Row 1 is sound and row 2 is vibration; the up and down keys keep the value within
			// that range.
			this.selected = 1;				
			this.exitCode = 0;
			this.needsRepaint = false;			
			
			// These are working copies, and the midlet receives them only if the screen is left
			// with the save key.
			this.soundOn = this.midlet.isSoundOn();
			this.vibrationOn = this.midlet.isVibrationOn();
			
			Thread t = new Thread() {
				public void run() {
					// The loop runs until keyPressed sets a nonzero exit code. The flag is cleared
					// before repainting, so a key pressed during the repaint still triggers the
					// next one.
					while(exitCode == 0) {						
						try 
						{
							if(needsRepaint) {
								needsRepaint = false;
								repaint();
								serviceRepaints();
							}
							sleep(100);
						} 
						catch (InterruptedException e) {e.printStackTrace();}		
					}
		
					switch(exitCode) 
					{
						// Code 1 returns to the menu without storing the toggled values.
						case 1:
							midlet.setScreen(MainMidlet.MENU, fontYellowActive, fontYellowNormal, fontGreenNormal);
							break;
						case 2:
							midlet.setSound(soundOn);
							midlet.setVibration(vibrationOn);
							midlet.saveBasicOptions();	
							midlet.setScreen(MainMidlet.MENU, fontYellowActive, fontYellowNormal, fontGreenNormal);
							break;
					}
				}
			};
			t.start();
		} catch (IOException e) {e.printStackTrace();}
	}
	
	protected void paint(Graphics g) 
	{
		g.drawImage(this.background, 0, 0, (Graphics.TOP | Graphics.LEFT));
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		g.drawString("Wróć", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Zmień", getWidth()/2, getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("Zapisz", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		
		drawLabel(g, labels[0], MainMidlet.FONT_GREEN_NORMAL, xPositions[0], yPositions[0]);
		int n = 0;
		for(short i=1; i<3; i++) 
		{
			drawLabel(g, labels[i], MainMidlet.FONT_YELLOW_NORMAL, xPositions[i], yPositions[i]);
			
			// The selected row's value uses the active yellow glyphs, the other row the normal ones.
			short font = (i==selected) ? MainMidlet.FONT_YELLOW_ACTIV : MainMidlet.FONT_YELLOW_NORMAL;
			// n picks the value label. For sound, on gives 1+2+1=4 ("WL") and off gives 3.
			// Vibration uses 1 and 2 so that its indices land on 5 and 6; for example, vibration
			// on gives 2+2+2=6.
			if(i==1)
				n = (soundOn) ? 1 : 0;
			if(i==2)
				n = (vibrationOn) ? 2 : 1;
			
			drawLabel(g, labels[i+2+n], font, xPositions[i+2+n], yPositions[i+2+n]);
		}
	}
	
	/**
	 * Draws the string glyph by glyph from the chosen font array, looking up each upper-cased
	 * character in the alphabet string. Characters not found are skipped without moving the pen.
	 * The found index also picks the glyph width that is added to the x offset.
	 */
	private void drawLabel(Graphics g, String data, short color, int x, int y) 
	{
		String letters = "ABCDEFGHIJKLMNOPQRSTUWXYZ_";
		int n;
		int offset = 0;
		String upper = data.toUpperCase();
		for(short j = 0; j < upper.length(); j++) 
		{
			n = letters.indexOf(upper.substring(j, j+1));
			if(n != -1) 
			{
				// '_' is drawn as a gap
				if(n == 25)
				{
					offset+=5;
					continue;
				}
				if(color == MainMidlet.FONT_YELLOW_ACTIV)
					g.drawImage(this.fontYellowActive[n], x+offset, y, (Graphics.TOP | Graphics.LEFT));
				else if(color == MainMidlet.FONT_YELLOW_NORMAL)
					g.drawImage(this.fontYellowNormal[n], x+offset, y, (Graphics.TOP | Graphics.LEFT));
				else
					g.drawImage(this.fontGreenNormal[n], x+offset, y, (Graphics.TOP | Graphics.LEFT));
				offset += this.letterWidths[n];
			}
		}
	}
	
	protected void keyPressed(int keyCode) 
	{
		switch(keyCode) {
			case -6: // left soft key
				this.exitCode = 1;
				break;
			case -7: // right soft key
				this.exitCode = 2;
				break;
			case -5: // fire
				if(selected==1)
					this.soundOn = !this.soundOn;
				else
					this.vibrationOn = !this.vibrationOn;
				break;
			case -2: // down
				if(selected==1)
					selected++;
				break;
			case -1: // up
				if(selected==2)
					selected--;
				break;
		}
		// Every key, including unhandled ones, requests a repaint from the polling thread.
		this.needsRepaint = true;
	}
}
