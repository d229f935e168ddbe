/*
 * Shows a logo and then title images one after another, while an animation thread repaints every
 * 100 ms and counts frames. The thread stops once a key press or the frame counter sets the exit
 * choice. It then either moves on to the sound question or ends the application.
 */
package Classes;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen that reveals title pieces over time. It moves to the sound question after about
 * 4.5 s or on a key press.
 */
public class StartCanvas extends Canvas {
	
	private final MainMidlet midlet;
	
	private volatile short exitChoice = 0;
	/**
	 * The count starts below zero so that it reaches 40 after 45 ticks of about 100 ms, which
	 * gives the 4.5 s delay.
	 */
	private short frame = -5;
	private Thread animator;
	
	private Image logo;
	//kolejne tabele ze znakami do opóźnionego wypisania tytułu
	//przy uruchamianiu aplikacji
	private Image[] frames;

	public StartCanvas(MainMidlet m)
	{
		super();
		setFullScreenMode(true);
		this.midlet = m;
		this.frames = new Image[5];		
		try {
			logo = Image.createImage("/Data/start.png");
			for(short i=1; i<6; i++){
				frames[i-1] = Image.createImage("/Data/start"+i+".png");
			}
		}
		catch(IOException e) {e.printStackTrace();}
		
		this.animator = new Thread() 
		{
			public void run() {
				while(exitChoice == 0)
				{
					repaint();
					serviceRepaints();
					try 
					{
						sleep(100);
					} 
					catch (InterruptedException e) {e.printStackTrace();}
					frame++;
					// The check keeps an exit choice of -1, set by a key press, from being
					// overwritten by the timeout.
					if(frame == 40 && exitChoice == 0)
						exitChoice = 1;
				}
				
				// Choice 1 comes from the timeout or from any key except the right soft key; -1
				// comes only from the right soft key.
				if(exitChoice == 1)
					midlet.setScreen(MainMidlet.START_SOUND, null, null, null);
				else
					midlet.notifyDestroyed();
			}
		};
		this.animator.start();
	}
	
	protected void paint(Graphics g)
	{
		g.setColor(0,0,0);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.drawImage(this.logo, getWidth()/2, getHeight()/2 + 55, (Graphics.HCENTER | Graphics.VCENTER));
		
		g.setColor(255,255,255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		g.drawString("Wróć", getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
		
		// The thresholds are frame counts: the first piece appears at frame 2, seven ticks after
		// start, and the last at frame 18.
		if(frame>1){
			g.drawImage(frames[0], getWidth()/2 - 5, 5, Graphics.TOP | Graphics.RIGHT);
		}
		if(frame>5){
			g.drawImage(frames[1], getWidth()/2 + 5, 5, Graphics.TOP | Graphics.LEFT);
		}
		if(frame>9){
			g.drawImage(frames[2], 0, 32, Graphics.TOP | Graphics.LEFT);
			// The fourth piece is placed 5 px to the right of the third, so its x position depends
			// on the third image's width.
			g.drawImage(frames[3], frames[2].getWidth() + 5, 32, Graphics.TOP | Graphics.LEFT);
		}
		if(frame>17){
			g.drawImage(frames[4], getWidth()/2, 65, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	protected void keyPressed(int keyCode) 
	{
		// right soft key quits, any other key continues
		if(keyCode == -7)
			this.exitChoice = -1;
		else
			this.exitChoice = 1;
	}
}
