/*
 * Shows a scrollable information screen: a glyph-drawn title, a fixed list of text rows clipped to
 * a band of the screen, and an arrow hinting the scroll direction. Three parallel arrays give each
 * row's text, its unscrolled y and whether it is bold, and paint subtracts scrollOffset from the y
 * values. keyPressed changes scrollOffset and the arrow flag on the event thread and raises
 * repaintNeeded, which a thread started in the constructor polls every 100 ms before repainting.
 */
package Classes;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoCanvas extends Canvas {
	//ATRIBUTE MIDLETU
	private MainMidlet midlet;
	
	//ATRIBUTE FONTÓW
	private Image[] fontYellowActive, fontYellowNormal, fontGreenNormal;
	
	//ATRIBUTE
	private int[] letterWidths;			//szerokoœci liter
	private String[] infoTexts;
	private int []textY;
	private int scrollOffset = 0;
	/**
	 * It is volatile because keyPressed writes it while the animator thread reads and clears it.
	 */
	private volatile boolean repaintNeeded = false;
	private boolean showDownArrow = true;
	
	//GRAFIKI WIDOKU
	private Image background;		//t³o menu

	private boolean boldFlags[];
	
	//KONSTRUKTOR
	public InfoCanvas(MainMidlet _midlet, Image[] _fontYellowActive, Image[] _fontYellowNormal, Image[] _fontGreenNormal, int[] _letterWidths) {
		//** INICJALIZACJA
		//ustawiamy tryb okna na pe³ny ekran
		setFullScreenMode(true);		
		//wytwarzamy obiekty
		midlet = _midlet;		
		//zaolacunie czcionek
		fontYellowActive = _fontYellowActive;
		fontYellowNormal = _fontYellowNormal;
		fontGreenNormal = _fontGreenNormal;
		letterWidths = _letterWidths;
		//³adowanie grafiki t³a interface
		try {
			//utowrzne graki t³a
	    	background = Image.createImage("/Data/tlo2.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		infoTexts = new String[]{"Autor:","Jan","Kowalski","Wersja:","v1.0","Informacje:","Aplikacja",
				"powsta\u0142a jako","projekt","zaliczeniowy","laboratorium","przedmiotu","\"Systemy",
				" Zintegrowane\"","w","Instytucie","Elektroniki","Politechniki","\u0141\u00f3dzkiej"};
		// Rows 3 and 4 share y = 129, so the version value sits on the same line as its label.
		textY = new int[]{90,103,116,129,129,142,155,168,182,195,208,223,238,251,264,277,290,303,316};
		boldFlags = new boolean[]{true,false,false,true,false,true,false,false,false,false,false,false,true,true,false,true,true,true,true};
		// Clearing the flag before repainting means a key press that arrives during the repaint
		// still triggers another one.
		Thread animator = new Thread(){ public void run(){
			while(true){
				if(repaintNeeded==true){
					repaintNeeded = false;
					repaint();
					serviceRepaints();
				}
				//wstrzymanie dzia³ania w¹tku
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}};
		animator.start();
	}
	
	//ROZSZERZENIA
	//prezenatcaj infromacji
	protected void paint(Graphics g) {
		int begin_menu_itemY = 2;

		//utowrzne graki t³a
    	g.drawImage(background,0,0, Graphics.LEFT | Graphics.TOP);
    	
    	drawText(g,"I_N_F_O",35,begin_menu_itemY);

		//Wyœwietlenie instrukcji
    	g.setColor(0xffffff);
    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		g.drawString("Wr\u00f3\u0107", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		
		//wyswietlenie linii informacji widocznych w oknie przewijania
		for(short i=0; i<19; i++) { 
			// Only rows whose scrolled y falls between 90 and 181 are drawn: at offset 0 that is
			// rows 0 to 7 (y 90 to 168), and at offset 143 rows 12 to 18 (textY 238 to 316).
			if(textY[i]>=(90+scrollOffset) && textY[i]-scrollOffset<=181) {
				if(boldFlags[i]==true)
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
				else 
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				int x;
				// Row 4 moves right to x = 95 so it does not overlap the label drawn at x = 26 on
				// the same y.
				if(i!=4) x=26;
				else x=95;
				
				g.drawString(infoTexts[i], x, textY[i]-scrollOffset, Graphics.LEFT | Graphics.TOP);
				
			}
			
		}
		//rysowannie strzalek kierunkowych
		if(showDownArrow) {
			g.drawLine(157, 170, 157, 180);
			g.drawLine(157, 180, 160, 177);
			g.drawLine(157, 180, 154, 177);
		}
		else {
			g.drawLine(18, 103, 18, 93);
			g.drawLine(18, 93, 21, 96);
			g.drawLine(18, 93, 15, 96);
		}
	}
	
	//obs³uga klawiatury
	protected void keyPressed(int keyCode) {
		switch(keyCode) {
			case -6:
				//wracamy do menu
				midlet.setScreen(MainMidlet.MENU,this.fontYellowActive, this.fontYellowNormal, this.fontGreenNormal);
				break;
			case -1:
				if(scrollOffset>0) {
					// Steps of 13 match the row spacing, so the offset stays a multiple of 13
					// between 0 and 143 (11 steps).
					scrollOffset-=13;		
				}
				else {
				// The down arrow comes back only on a press at offset 0, one press after the top
				// has been reached.
				showDownArrow = true;
				}
				break;
			case -2:
				if(scrollOffset<143) {
					scrollOffset+=13;				
				}
				else {	
					// Likewise, the up arrow appears only on a down press made once the offset is
					// already 143.
					showDownArrow = false;
				}
				break;
		}
		
		repaintNeeded = true;
    }
	
	//obsluga rysowania tekstu
	private void drawText(Graphics g, String text, int x, int y) {
		String letterPool = "ABCDEFGHIJKLMNOPQRSTUWXYZ_";
		text = text.toUpperCase();
		int shiftX = 0;
		int letter;
		
		for(short i=0; i<text.length(); i++) {
			letter = letterPool.indexOf(text.substring(i,i+1));

			if(letter == 25)
				shiftX+=5;
			else if(letter != -1) {
				g.drawImage(fontGreenNormal[letter], shiftX+x, y, Graphics.LEFT | Graphics.TOP);
				shiftX+=letterWidths[letter];
			}
		}
	}

}
