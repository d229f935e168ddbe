package Classes;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Asks whether to enable sound. Either soft key records the answer and moves to the menu.
 */
public class SoundStartCanvas extends Canvas {
	
	private final MainMidlet midlet;

	public SoundStartCanvas(MainMidlet m)
	{
		setFullScreenMode(true);
		this.midlet = m;
	}
	
	protected void paint(Graphics g)
	{
		g.setColor(0,0,0);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.setColor(255,255,255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		g.drawString("Czy włączyć dźwięk?", getWidth()/2, (getHeight()/2)-10, (Graphics.HCENTER | Graphics.TOP));		
		g.drawString("NIE", 0, getHeight(), (Graphics.LEFT | Graphics.BOTTOM));
		g.drawString("TAK", getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
	}
	
	protected void keyPressed(int keyCode) 
	{
		switch(keyCode)
		{
			case -7: // right soft key
				this.midlet.setSound(true);
				break;
			case -6: // left soft key
				this.midlet.setSound(false);
				break;
			// Any other key leaves this screen up.
			default:
				return;
		}
		midlet.setScreen(MainMidlet.MENU, null, null, null);
	}
}
