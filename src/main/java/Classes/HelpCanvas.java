/*
 * Shows a fixed help screen over a background image and returns to the menu on one key. The
 * constructor keeps the glyph arrays and letter widths handed over by the menu, and paint draws
 * the title from those glyph images through drawText, then the instructions in system fonts.
 * keyPressed hands the same arrays back to MainMidlet.setScreen, so the next menu is built from
 * them instead of loading its glyphs again.
 */
package Classes;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpCanvas extends Canvas {

	//ATRIBUTE MIDLETU
	private MainMidlet midlet;
	
	//ATRIBUTE FONTÓW
	private Image[] fontYellowActive, fontYellowNormal, fontGreenNormal;
	
	//ATRIBUTE
	private int[] letterWidths;			//szerokoœci liter
	
	//GRAFIKI WIDOKU
	private Image background;		//t³o menu
	
	
	//KONSTRUKTOR
	public HelpCanvas(MainMidlet _midlet, Image[] _fontYellowActive, Image[] _fontYellowNormal, Image[] _fontGreenNormal, int[] _letterWidths) {
		//** INICJALIZACJA
		//** 
		//ustawiamy tryb okna na pe³ny ekran
		setFullScreenMode(true);		
		//wytwarzamy obiekty
		midlet = _midlet;		
		//zaolacunie czcionek
		fontYellowActive = _fontYellowActive;
		// The arrays are kept by reference, shared with the menu that created them, and are passed
		// back unchanged when leaving.
		fontYellowNormal = _fontYellowNormal;
		fontGreenNormal = _fontGreenNormal;
		letterWidths = _letterWidths;
		//³adowanie grafiki t³a interface
		try {
			//utowrzne graki t³a
	    	background=Image.createImage("/Data/tlo1.png");
	    	
	    	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//ROZSZERZENIA
	//prezenatcaj infromacji
	protected void paint(Graphics g) {
		// Positions are in pixels from the top-left; begin_menu_itemY is the base that every
		// instruction row is offset from.
		int begin_menu_itemY = 2;
		int begin_text_itemX = 10;
		int begin_text_itemY = 2;
		//utowrzne graki t³a
    	g.drawImage(background,0,0, Graphics.LEFT | Graphics.TOP);
    	
    	// Underscores are not drawn by drawText but leave a 5-pixel gap, which spreads out the
    	// letters of the title.
    	drawText(g,"P_O_M_O_C",begin_text_itemX,begin_text_itemY);

    	//Wyœwietlenie instrukcji
    	g.setColor(0xffffff);
    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		// Anchoring BOTTOM|LEFT at getHeight() keeps the back label in the bottom-left corner
		// whatever the screen height.
		g.drawString("Wr\u00f3\u0107", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
    	
    	//OBSERWUJ
    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    	g.drawString("Graj i \u0107wicz umys\u0142!",1,begin_menu_itemY+38, Graphics.LEFT | Graphics.TOP);
		
    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    	
		// Rows are 13 pixels apart, from y = 60 (2 + 58) down to y = 177 (2 + 175), all
		// left-aligned at x = 0.
		g.drawString("Obserw\u00f3j ludzi, kt\u00f3rzy     ",0,begin_menu_itemY+58, Graphics.LEFT | Graphics.TOP);
		g.drawString("podr\u00f3\u017cuj\u0105 wind\u0105. Odpowiedz ",0,begin_menu_itemY+71, Graphics.LEFT | Graphics.TOP);
		g.drawString("ile os\u00f3b (w tym zwierz\u0105t)  ",0,begin_menu_itemY+84, Graphics.LEFT | Graphics.TOP);
		g.drawString(",kobiet ,m\u0119\u017cczyzn ,dzieci  ",0,begin_menu_itemY+97, Graphics.LEFT | Graphics.TOP);
		g.drawString("lub zwierz\u0105t jeszcze w niej",0,begin_menu_itemY+110, Graphics.LEFT | Graphics.TOP);
		g.drawString("pozosta\u0142o. Po 3 poprawnych ",0,begin_menu_itemY+123, Graphics.LEFT | Graphics.TOP);
		g.drawString("odpowiedziach z rz\u0119du      ",0,begin_menu_itemY+136, Graphics.LEFT | Graphics.TOP);
		g.drawString("przechodzisz na kolejny    ",0,begin_menu_itemY+149, Graphics.LEFT | Graphics.TOP);
		g.drawString("poziom trudno\u015bci. Mo\u017cesz   ",0,begin_menu_itemY+162, Graphics.LEFT | Graphics.TOP);
		g.drawString("doj\u015b\u0107 do 10 poziomu.       ",0,begin_menu_itemY+175, Graphics.LEFT | Graphics.TOP);
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    	g.drawString("Powodzenia!",70,begin_menu_itemY+198, Graphics.LEFT | Graphics.TOP);
		
	}
	
	//obs³uga klawiatury
	protected void keyPressed(int keyCode) {
		// Only key code -6 is handled; any other key is ignored, and nothing is repainted because
		// the screen content never changes.
		switch(keyCode) {
			case -6:
				//wracamy do menu
				midlet.setScreen(MainMidlet.MENU,this.fontYellowActive, this.fontYellowNormal, this.fontGreenNormal);
				break;
		}
    }
	
	
	//WEWNÊ
	//obs³uga rysowania tekstu
	private void drawText(Graphics g, String text, int x, int y) {
		// The pool order matches the glyph arrays: positions 0 to 24 index fontGreenNormal and
		// letterWidths, and position 25 is the underscore.
		String letterPool = "ABCDEFGHIJKLMNOPQRSTUWXYZ_";
		text = text.toUpperCase();
		int shiftX = 0;
		int letter;
		
		for(short i=0; i<text.length(); i++) {
			// A character outside the pool gives -1 and is skipped without moving the pen.
			letter = letterPool.indexOf(text.substring(i,i+1));

			// For "P_O", P is drawn at x, then the pen moves by P's width plus 5 for the
			// underscore, and O is drawn there.
			if(letter == 25)
				shiftX+=5;
			else if(letter != -1) {
				g.drawImage(fontGreenNormal[letter], shiftX+x, y, Graphics.LEFT | Graphics.TOP);
				shiftX+=letterWidths[letter];
			}
		}
	}
}
