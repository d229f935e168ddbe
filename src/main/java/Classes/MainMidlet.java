package Classes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//KLASA MIDLETU
public class MainMidlet extends MIDlet {
	//** ATRIBUTY
	//** ATRIBUTY KONFIGURACYJNEW
	//stainy ekranów 
	public static final short START = 0;
	/**
	 * Screen indexes for setScreen. MenuCanvas's command codes are separate values, not these.
	 */
	public static final short START_SOUND = 1;
	public static final short MENU = 2;
	public static final short OPTIONS = 3;
	public static final short INFO = 4; 
	public static final short HELP = 5;
	public static final short GAME = 6;
	
	//atrybuty kontrolne
	private boolean started;
	/**
	 * Decides whether MENU builds glyphs from the atlases (false) or reuses the arrays handed in
	 * (true).
	 */
	private boolean menuVisited;

	//atrybuty pliku zapisu
	private boolean soundOn;
	private boolean vibrationOn;
	private short level;
	
	//oeknla widoków
	private StartCanvas startCanvas;
	private SoundStartCanvas soundStartCanvas;
	private MenuCanvas menuCanvas;
	private OptionsCanvas optionsCanvas;
	private InfoCanvas infoCanvas;
	private HelpCanvas helpCanvas;
	private ElevatorGameCanvas elevatorGameCanvas;

	//ATRYBUTY RMS
	private RecordStore recordStore;
	private RecordEnumeration recordEnum;
	
	//atrybuty fontów
	public static final short FONT_YELLOW_ACTIV = 0;
	public static final short FONT_YELLOW_NORMAL = 1;
	public static final short FONT_GREEN_NORMAL = 2;
	private int[] letterWidths;
	private int imageHeight;
	

	//KONSTRUKTOR
	public MainMidlet()
	{
		//ustawienie startowych wartoœci flag ekranów
		started = false;
		menuVisited = false;
		
		//ustawienia pocz¹tkowe opcji gry
		soundOn = false;
		vibrationOn = false;
		level = 0;
	}
	  
	//ROZSZERZENIA
	//startowanie midletu, dzia³amy tylko za pierwszym wywo³aniem funkcji
	public void startApp ()
	{
		//sprawdzenie czy nie jest to pierwsze w³¹czenie i próba odanwiania ustawieñ z os
		if(!started) {
			//Wykonaj polecenia tylko przy pierwszym wywo³aniu festy funkcji
			started = true;
			
			//uruchomienei pierwszego widoku(ekranu startowego)
			setScreen(START,null,null,null);
			
			//inicjalizacja wymiarów szerokoœci liter
			this.letterWidths = new int[]{29, 25, 24, 27, 25, 21, 29, 25, 20, 25, 32, 23, 36, 26, 25, 26, 27, 25, 24, 26, 27, 35, 28, 30, 28};
			
			// On first run the store is missing, so the load fails, defaults are saved, and
			// loading again reads them back. The second result is ignored.
			if(!loadBasicOptions())
				saveBasicOptions();
			loadBasicOptions();
			
		}
		
		
	}
	
	//pauza dla aplikacji midlet
	public void pauseApp()
	{}
	
	//niszczenie midletu, koniec pracy
	public void destroyApp (boolean unconditional)
	{
		
		//zapis ustawien
		saveBasicOptions();
		
		//destrukcja instancji okien(Ekranów)
		this.startCanvas = null;
		this.soundStartCanvas = null;
		this.menuCanvas = null;
		this.optionsCanvas = null;
		this.infoCanvas = null;
		this.elevatorGameCanvas = null;
		
		//zwolnienie obiektow RMS
		this.recordStore = null;
		this.recordEnum = null;
		
		//usuniêcie nieu¿ytkowych obiektów 
		System.gc();
		
		
	}
	
	
	//zmiana akranu programu
	public void setScreen(short index, Image[] fontYellowActive, Image[] fontYellowNormal, Image[] fontGreenNormal)
	{
		//** Stworzenie wszystkich okien jako null, aby nastêpnie stworzyæ odpowiedni widok jako aktywny
		this.startCanvas = null;
		// Every screen reference is dropped and gc requested before the next screen is built, so
		// at most one canvas is held here.
		this.soundStartCanvas = null;
		this.menuCanvas = null;
		this.optionsCanvas = null;
		this.infoCanvas = null;
		this.helpCanvas = null;
		this.elevatorGameCanvas = null;
		//usuniêcie nieu¿ytkowych obiektów 
		System.gc();
		
		//wybór i utworzenie ekranu
		switch(index)
		{
			case START:
				//zawartoœc startcanvas
				this.startCanvas = new StartCanvas(this);
				Display.getDisplay(this).setCurrent(this.startCanvas);
				break;
			
			case START_SOUND:
				//zawartoœæ soundstartcanvas
				this.soundStartCanvas = new SoundStartCanvas(this);
				Display.getDisplay(this).setCurrent(this.soundStartCanvas);
				break;
				
			case MENU:
				//zawartoœc menucanvas
				if(this.menuVisited)
					this.menuCanvas = new MenuCanvas(this,fontYellowActive, fontYellowNormal, fontGreenNormal, this.letterWidths);
				else
					this.menuCanvas = new MenuCanvas(this);
				Display.getDisplay(this).setCurrent(this.menuCanvas);
				this.menuVisited=true;
				break;
			
			case OPTIONS:
				//zawartoœæ optionscanvas
				this.optionsCanvas = new OptionsCanvas(this,fontYellowActive, fontYellowNormal, fontGreenNormal, this.letterWidths);
				Display.getDisplay(this).setCurrent(this.optionsCanvas);
				break;
				
			case INFO:
				//zawartoœæ infocanvas
				this.infoCanvas = new InfoCanvas(this,fontYellowActive, fontYellowNormal, fontGreenNormal, this.letterWidths);
				Display.getDisplay(this).setCurrent(this.infoCanvas);
				break;
				
			case HELP:
				//zawartoœæ helpcanvas
				this.helpCanvas = new HelpCanvas(this,fontYellowActive, fontYellowNormal, fontGreenNormal, this.letterWidths);
				Display.getDisplay(this).setCurrent(this.helpCanvas);
				break;
				
			case GAME:
				// Clearing menuVisited makes the next MENU rebuild glyphs, since the game receives
				// no arrays to hand back.
				this.menuVisited = false;
				this.elevatorGameCanvas = new ElevatorGameCanvas(this);
				Display.getDisplay(this).setCurrent(this.elevatorGameCanvas);
				//zawartoœæ elevatorgamecanvas
				break;
		}
	}

	
	//** GET i SET
	public void setSound(boolean _soundOn) {
		soundOn = _soundOn;
	}
	
	public boolean isSoundOn() {
		return soundOn;
	}
	
	public void setVibration(boolean _vibrationOn) {
		vibrationOn = _vibrationOn;
	}

	public boolean isVibrationOn() {
		return vibrationOn;
	}
	
	public void setLevel(short _level) {
		level = _level;
	}

	public short getLevel() {
		return level;
	}
	
	
	//wytowrzenie fontów
	public void getFont(short fontIndex,int[] letterWidths,Image[] letters) throws IOException {
		// Fills letters[0..24] from the chosen atlas and copies the 25 widths into the caller's
		// letterWidths, so both arrays need at least 25 slots. this.letterWidths must already be
		// set by startApp.
		String font=null;
		Image atlas;

		// Index 0..2 picks an atlas. Any other value leaves font null.
		switch(fontIndex) {
			case FONT_YELLOW_ACTIV:
				font = "/Data/znaki1.png";
				break;
			case FONT_YELLOW_NORMAL:
				font = "/Data/znaki2.png";
				break;
			case FONT_GREEN_NORMAL:
				font = "/Data/znaki3.png";
				break;
		}
		for(short j=1; j<3; j++) {
			// Glyphs sit side by side starting at x 2, each letterWidths[i] wide and the full
			// atlas height. A covers x 2..30 and B starts at 31.
			int startX=2;
			atlas = Image.createImage(font);
			imageHeight = atlas.getHeight();
			for(int i=0; i<25; i++) {
				int [] rgb  = new int[this.letterWidths[i]*imageHeight];
				atlas.getRGB(rgb, 0, this.letterWidths[i], startX, 0, this.letterWidths[i], imageHeight);
				startX+=this.letterWidths[i];
				
				for(int k=rgb.length-1;k>=0;k--) {
					// A pixel whose RGB bits are all zero becomes fully transparent, whatever its
					// alpha. createRGBImage with processAlpha true honours that.
					if((rgb[k] | 0xFF000000)==0xFF000000) {
						rgb[k] = 0;
					}
				}
				
				letters[i] = Image.createRGBImage(rgb, this.letterWidths[i], imageHeight, true);
			}
		}
		
		//wstaginie wartoœci letterwidths
		for(int i=0;i<25;i++)
			letterWidths[i]=this.letterWidths[i];

	}
	
	
	
	
	//**BASE OPERATIONS
	public void saveBasicOptions() {
		System.out.println("SAVE");
		//wyczyszczenie wewnêtzrnej bazy
		try {
			// Deleting first means each save writes exactly three fresh records. A missing store
			// only logs an exception.
			RecordStore.deleteRecordStore("OPTIONS");
		} catch (RecordStoreException e1) {
			e1.printStackTrace();
		}
		
		//otwieramy bazê
		try {
				//otwarcie pliku bazy
				this.recordStore = RecordStore.openRecordStore("OPTIONS", true);
				
				//inicjalizacja tablicy z danymi
				boolean[] arrayData = new boolean[2];
				arrayData[0] = this.soundOn;
				arrayData[1] = this.vibrationOn;

				//tworzymy strum inio we wyjœciowy
				ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
				
				//tworzymy strum we wyjœciowy
				DataOutputStream dos = new DataOutputStream(dataOutput);

				//zapisywanie baze i rms
				for (int i = 0; i < 2; i++) {
					// dataOutput is never reset inside the loop, so each record extends the one
					// before it. The records are 7 bytes (sound), 14 bytes (sound, vibration),
					// then 22 bytes with the level. loadBasicOptions relies on this.
					dos.writeUTF("#");
					dos.writeBoolean(arrayData[i]);
					dos.writeUTF("#");


					// Flushing ensures every byte written so far is in dataOutput before it is
					// copied out.
					dos.flush();
					//zamiana strumienia obiektów na tablice bytów
					byte[] rec = dataOutput.toByteArray();
					
					//rms dodawnaie
					this.recordStore.addRecord(rec, 0, rec.length);
				}
				dos.writeUTF("#");
				dos.writeShort(this.level);
				dos.writeUTF("#");
				dos.flush();
				
				//dodawanie do rms baze
				byte[] rec = dataOutput.toByteArray();
				this.recordStore.addRecord(rec, 0, rec.length);
				
				//kasowanie wszystkiego
				dataOutput.reset();
				dataOutput.close();
				
				dos.close();
				this.recordStore.closeRecordStore();

			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	
	private boolean loadBasicOptions() {
		System.out.println("LOAD");
		
		try
		{
			this.recordStore = RecordStore.openRecordStore("OPTIONS", false);
			
			// The stream wraps buffer and keeps its position across getRecord calls, which rewrite
			// buffer from offset 0. With records returned in insertion order, bytes 0–6 give
			// sound, 7–13 vibration and 14–21 level.
			byte[] buffer = new byte[300];
			StringBuffer readText = new StringBuffer();
			
			//zainicjalizowanei strumieni
			ByteArrayInputStream byteArray = new ByteArrayInputStream(buffer);
			DataInputStream dis = new DataInputStream(byteArray);

			this.recordEnum = this.recordStore.enumerateRecords(null, null, false);
			
			this.recordStore.getRecord(this.recordEnum.nextRecordId(), buffer, 0);
			readText.append(dis.readUTF());
			readText.append(dis.readBoolean());
			readText.append(dis.readUTF());
			
			this.recordStore.getRecord(this.recordEnum.nextRecordId(), buffer, 0);
			readText.append(dis.readUTF());
			readText.append(dis.readBoolean());
			readText.append(dis.readUTF());
			
			this.recordStore.getRecord(this.recordEnum.nextRecordId(), buffer, 0);
			readText.append(dis.readUTF());
			readText.append(dis.readShort());
			readText.append(dis.readUTF());
			 System.out.println("Buffor="+readText.toString());

			
			byteArray.close();
			System.out.println("LOAD - wykonano");
			this.recordEnum.destroy();
			this.recordStore.closeRecordStore();
			
			//format bufora: #wartosc##wartosc##poziom#
			String optionsText = readText.toString();
			// For "#true##false##3#", startPos is 5 and "true" has length 4, so sound is on.
			// valuePos is 7 and "false" ends at 12. The level is "3", between 14 and the last '#'.
			int startPos = optionsText.indexOf("#",1);
			if(optionsText.substring(1, startPos).length()==4)
				this.soundOn = true;
			else this.soundOn = false;	
			
			int valuePos = startPos+2;
			startPos = optionsText.indexOf("#",valuePos);
			if(optionsText.substring(valuePos, startPos).length()==4)
				this.vibrationOn = true;
			else this.vibrationOn = false;
			
				
			this.level = Short.parseShort(optionsText.substring(startPos+2, optionsText.length()-1));
			
			
			System.out.println("Sound:"+this.soundOn+" Vib:"+this.vibrationOn+" Level:"+this.level);
		}
		catch(Exception e)
		{
			System.out.println("LOAD - wyjatek");
			e.printStackTrace();
			// Closed so that the next save can delete the store. With no store there is nothing to
			// close, and that failure is ignored.
			try {
				this.recordStore.closeRecordStore();
				this.recordEnum.destroy();
			} catch(Exception closing) {}
			// Any failure, including a missing store, returns false. Fields assigned before the
			// failure keep their new values.
			return false;
		}
		return true;
	}
}
