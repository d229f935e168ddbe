/*
 * Runs the main menu: a glyph-drawn title and five selectable items, with the highlighted item
 * drawn in the active yellow glyphs. The one-argument constructor builds the glyph images and
 * letter widths through MainMidlet.getFont, while the other reuses arrays handed back from the
 * screen being left. Key presses move the highlight or set command, and a thread started by init
 * repaints on request; once command is non-zero, that thread leaves its polling loop and asks the
 * midlet for the chosen screen.
 */
package Classes;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {
	//ATRIBUTE MIDLETU
	private MainMidlet midlet;

	//ATRIBUTE FONTÓW
	private Image[] fontYellowActive, fontYellowNormal, fontGreenNormal;
	
	//ATRIBUTE
	private int[] letterWidths;			//szerokoœci liter
	private String[] menuItems;
	private int[] itemX;				//pozycje itemów menu
	private int[] itemY;				//pozycje itemów menu
	private short selectedItem;			//zaznczaony item
	/**
	 * It stays zero until an item is chosen. Its values are this class's own codes, mapped to
	 * screens in the thread's switch. It is volatile so the polling thread sees the write made in
	 * keyPressed.
	 */
	private volatile short command;				//polecenie
	private volatile boolean repaintNeeded;		//czy potrzeba od œwierzyæ
	private Thread animThread;
	
	//GRAFIKI WIDOKU
	private Image background;		//t³o menu
	
	//KONSTRUKTOR
	public MenuCanvas(MainMidlet _midlet) {
		try {
			//** INICJALIZACJA
			//ustawiamy tryb okna na pe³ny ekran
			setFullScreenMode(true);
			//wytwarzamy obiekty
			midlet = _midlet;		
			//tworenie fontów
			this.fontYellowActive = new Image[25];
			this.fontYellowNormal = new Image[25];
			this.fontGreenNormal = new Image[25];
			this.letterWidths = new int[25];
			
			// The same letterWidths array goes to all three calls, and each call fills it with the
			// midlet's widths.
			this.midlet.getFont(MainMidlet.FONT_YELLOW_ACTIV,this.letterWidths,this.fontYellowActive);
			this.midlet.getFont(MainMidlet.FONT_YELLOW_NORMAL,this.letterWidths,this.fontYellowNormal);
			this.midlet.getFont(MainMidlet.FONT_GREEN_NORMAL,this.letterWidths,this.fontGreenNormal);
	
			//uruchomeinei inicjalizacji
			init();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//KONSTRUKTOR
	public MenuCanvas(MainMidlet _midlet, Image[] _fontYellowActive, Image[] _fontYellowNormal, Image[] _fontGreenNormal, int[] _letterWidths) {	
		try {
			//** INICJALIZACJA
			//** 
			//ustawiamy tryb okna na pe³ny ekran
			setFullScreenMode(true);		
			//wytwarzamy obiekty
			midlet = _midlet;		
			//fonty
			this.fontYellowActive = _fontYellowActive;
			this.fontYellowNormal = _fontYellowNormal;
			this.fontGreenNormal = _fontGreenNormal; 
			this.letterWidths = _letterWidths;
			
			//uruchomeinei inicjalizacji
			init();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	//ROZSZERZENIA
	//pintowanie w oknie
	protected void paint(Graphics g) {
		//utowrzne graki t³a
		g.drawImage(background,0,0, Graphics.LEFT | Graphics.TOP);
		
		//rysowanie tytu³u
		drawText(g, menuItems[0], MainMidlet.FONT_GREEN_NORMAL, itemX[0], itemY[0]);
		//wystetlenei acji menu
		for(short i=1; i<6; i++) {
			short font;
			
			if(selectedItem==i)
				font = MainMidlet.FONT_YELLOW_ACTIV;
			else font = MainMidlet.FONT_YELLOW_NORMAL;
			
			drawText(g, menuItems[i], font, itemX[i], itemY[i]);
		}
	}
	
	//dodatkowo rysowanie tekstu
	private void drawText(Graphics g, String text, short fontIndex, int x, int y) {
		String letterPool = "ABCDEFGHIJKLMNOPQRSTUWXYZ_";
		text = text.toUpperCase();
		int shiftX = 0;
		int letter;
		
		for(short i=0; i<text.length(); i++) {
			// The pool position picks the glyph: 0 to 24 are letters, 25 is the underscore gap,
			// and -1 is skipped.
			letter = letterPool.indexOf(text.substring(i,i+1));

			if(letter == 25)
				shiftX+=5;
			else if(letter != -1) {
				if(fontIndex == MainMidlet.FONT_YELLOW_ACTIV)
					g.drawImage(this.fontYellowActive[letter],shiftX+x,y, Graphics.LEFT | Graphics.TOP);
				else if(fontIndex == MainMidlet.FONT_YELLOW_NORMAL)
					g.drawImage(this.fontYellowNormal[letter],shiftX+x,y, Graphics.LEFT | Graphics.TOP);
				else g.drawImage(this.fontGreenNormal[letter],shiftX+x,y, Graphics.LEFT | Graphics.TOP);
				//badnzenei o płby³y litery
				shiftX+=this.letterWidths[letter];
			}
		}
	}
	
	//obs³uga zdarzeñ klawiatury
	protected void keyPressed(int keyCode) {
		switch(keyCode) {
			case -1:
				// Selection wraps: up from item 1 goes to 5, and down from 5 goes to 1.
				if(selectedItem>1) 
					selectedItem--;
				else selectedItem = 5;
				break;
			case -2:
				if(selectedItem<5) 
					selectedItem++;
				else selectedItem = 1;
				break;
			case -5:
				// Items map to commands as 1 to 2, 2 to 5, 3 to 3, 4 to 4 and 5 to 6, which the
				// thread turns into game, options, help, info or ending the midlet.
				switch(selectedItem) {
					case 1:
						command = 2;
						break;
					
					case 2:
						command = 5;
						break;
						
					case 3:
						command = 3;
						break;
						
					case 4:
						command = 4;
						break;
						
					case 5:
						command = 6;
						break;
				}
				break;
		}
		
		// This is set for every key, so a key other than the three handled ones still causes a
		// repaint.
		repaintNeeded = true;
    	
    }


	
	//INNE
	private void init() throws IOException {
	 	//zainicjalizowanei grafiki tla
    	background = Image.createImage("/Data/tlo1.png");
    	
    	//zainicjalizowanei pol itemów menu
    	menuItems = new String[]{"M_E_N_U","GRAJ","OPCJE","POMOC","INFO","KONIEC"};
    	// Each entry is drawn from itemX[i], itemY[i]; the items are 35 pixels apart, starting at
    	// y = 40.
    	itemX = new int[]{24,28,20,17,37,10};
    	itemY = new int[]{2,40,75,110,145,180};
    	selectedItem = 1;
    	repaintNeeded = false;
    	
		// The screen switch runs on this thread, not in keyPressed, once the loop sees a non-zero
		// command.
		animThread = new Thread() {
			//uruchamianie wtku
			public void run() {
				while(command == 0) {
			    	try {
			    		//repaint
			    		if(repaintNeeded) {
							//flaga
							repaintNeeded=false;
			    			repaint();
							serviceRepaints();
			    		}
			    		sleep(100);
			    	} catch (InterruptedException e) {
			    		e.printStackTrace();
			    	}
			    	
				}
				//prechodzimy do kolejnego ekranu
				switch(command) {
					case 2:
						// The game screen gets no glyph arrays, and MainMidlet clears menuVisited,
						// so the next menu rebuilds them.
						midlet.setScreen(MainMidlet.GAME,null,null,null);
						break;
					case 3:
						midlet.setScreen(MainMidlet.HELP, fontYellowActive, fontYellowNormal, fontGreenNormal);
						break;
					case 4:
						midlet.setScreen(MainMidlet.INFO, fontYellowActive, fontYellowNormal, fontGreenNormal);
						break;
					case 5:
						midlet.setScreen(MainMidlet.OPTIONS, fontYellowActive, fontYellowNormal, fontGreenNormal);
						break;		
					case 6:
						midlet.notifyDestroyed();
						break;
				}
				
			} };
        //STARNIE WTK¥
        animThread.start();
	}
	
}
