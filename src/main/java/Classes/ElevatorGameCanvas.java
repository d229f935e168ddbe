package Classes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * States driven by the timer thread and the keys: -5 offers to continue a saved level, -1 waits
 * for start, 0 resets counts for a new round, 1 sets up one walk of sprites, -2 idles while
 * sprites or the elevator move, 2 starts an elevator ride, 3 picks a question, 4 takes typed
 * digits, 5 checks them, 6/7/8 show the result and 9 waits for the key that returns to -1.
 */
public class ElevatorGameCanvas extends Canvas{
	
/**
 * Screen for Elevator sub-game
 */

	//parent MID
	private MainMidlet mainMidlet;
	//Graphics
	private Image [] images;
	/**
	 * Bottom edge of the elevator image and of the sprites; it moves between 70 and 150, the two
	 * floor lines drawn in paint.
	 */
	private int imageY = 70;//png in elevator
	/**
	 * Frame 4 is shown while the elevator moves, frame 5 at rest.
	 */
	private short elevatorFrame = 5;//index to frames in png

	//Animation of opening and closing elevator	
	private boolean busy = false;
	private int moveStep = 10;

	//Program state
	private volatile short state;
	
	//Sprites
	private int spritePositions [];
	/**
	 * Signed x change per tick, set by placeSprites; positive moves right.
	 */
	private int direction;
	private int sequence[];
	private int positionTable[][];
	private boolean returning= false; 
	
	//Statistics
	private int counts[];
	//randomization
	private Random random;
	private short drawCount;
	private short drawStart;
	private boolean animating;
	
	//number of sprites in current sequence
	private int visibleCount;
	
	//Game state	
	private short level;
	//How many sequences before the question
	private short sequenceLength;
	//Which sequence
	private short sequenceIndex;
	//correct answers in a row
	private short progress;
	//Sprites movement speed
	private short stepSize;
	
	/**
	 * Digits typed by the player, at most three, parsed in state 5.
	 */
	private String answer = "";
	private short maxSymbol;
	private String questionText ="";
	private String questionPrefix="";
	private String nouns[];
	private short answerIndex = 0;
	private short spriteLimit;
	
	//Sounds
	private Player dingPlayer;
	private Player applausePlayer;
	private Player booPlayer;	
	
	private Image background;
	
	public ElevatorGameCanvas(MainMidlet midlet){
		
		setFullScreenMode(true);
		mainMidlet = midlet;
		//load sprite frame strip
		images = new Image [6];
		Image master=null;
		try {
			master = Image.createImage("/Data/elementy.png");
			images[4]=Image.createImage("/Data/winda1.png");
			images[5]=Image.createImage("/Data/winda2.png");
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		int frameHeight=master.getHeight();
		int frameX=0;
		// The strip holds four frames side by side; a 120-pixel wide strip gives 30-pixel frames
		// at x 0, 30, 60 and 90.
		int frameWidth=master.getWidth()/4;
		
		
		//cut each sprite frame
		for(int count = 0;count<4;count++){
			
			//master for RGB processing
			int master_rgb []=new int [frameWidth * frameHeight];
			//fill master_RGB with pixels from processed sub-image
			master.getRGB(master_rgb, 0, frameWidth, frameX, 0, frameWidth, frameHeight);
			frameX+=frameWidth;
					
			//make white pixels transparent
			for(int i=(frameWidth * frameHeight)-1; i>=0; i--){
				// OR-ing in full alpha makes any pure white pixel match whatever its alpha; 0
				// gives a fully transparent pixel.
				if((master_rgb[i]| 0xff000000)==0xffffffff){//white
					master_rgb[i]=0;//transparent
				}
			}
			//generate image with transparencies
			images[count]= Image.createRGBImage(master_rgb, frameWidth, frameHeight, true);
			
		}
		
		//Load sounds
		InputStream ins = getClass().getResourceAsStream("/Data/ding2.wav");
		try {
			dingPlayer = Manager.createPlayer(ins, "audio/x-wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		ins = getClass().getResourceAsStream("/Data/boo2.wav");
		try {
			booPlayer = Manager.createPlayer(ins, "audio/x-wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		ins = getClass().getResourceAsStream("/Data/applause2.wav");
		try {
			applausePlayer = Manager.createPlayer(ins, "audio/x-wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}

		//load background
		try {
			this.background=Image.createImage("/Data/tlo1.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//Sprite initial/end positions when outside view - x values
		
		positionTable = new int[][]
			{
			{-10, -30, -50, -70, -90},
			{180, 200, 220, 240, 260},
			{85, 65, 45, 25, 5},
			{85, 105, 125, 145, 165}
			};
		
		// Starts at -1, or at -5 when a saved level above 0 exists so the player can choose to
		// continue.
		state=-1;
		level=0;
		if(mainMidlet.getLevel()>0){
			state=-5;
		}
		spritePositions=new int []{0,0,0,0,0};
		sequence=new int []{0,0,0,0,0};
		counts=new int [] {0,0,0,0,0};
		maxSymbol=2;
		drawCount=maxSymbol;
		random = new Random();
		animating = false;
		drawStart = 0;
		sequenceLength=1;
		sequenceIndex=0;
		progress=0;
		stepSize=6;
		nouns= new String [] {"osób", "kobiet", "mężczyzn", "dzieci", "zwierząt"};
		spriteLimit=2;
		// Runs for the life of the canvas; each tick either moves sprites while animating, or
		// steps the elevator and then the state machine.
		Thread elevator = new Thread(){
			
			short counter = 0;
			int sleepTime = 100;
			
			public void run(){
				
				while(true){
					
					try {
						// 100 ms ticks normally, 150 ms while sprites walk.
						sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					//Make sure sprites travel until off-screen
					if(animating){						
						if(returning){
							if(direction>0){
								// Entering sprites stop at 85, the x where walks out of the
								// elevator start.
								if(spritePositions[visibleCount-1]>=85){//last sprite reached the elevator
									animating=false;
									state=2;
									System.out.println("Flaga wyzerowana SL="+state);
								}
							}else{
								if(spritePositions[visibleCount-1]<=85){//last sprite reached the elevator
									animating=false;
									state=2;
									System.out.println("Flaga wyzerowana SL="+state);
								}
							}							
						}else{
							// 180 and -10 are the first entries of the off-screen rows of
							// positionTable, so the last sprite is hidden at either edge.
							if(spritePositions[visibleCount-1]>=180 || spritePositions[visibleCount-1]<=-10){//position when last is hidden
								animating=false;
								// Only a walk out completes a sequence, so each round runs walk
								// in, elevator ride, walk out.
								sequenceIndex++;
								if(sequenceIndex==sequenceLength){
									state=3;
								}else{
									state=1;
								}								
							}
						}						
					}
					
					if(!animating){
						//if busy, animate elevator
						if(busy){
							
							// The counter starts at 9, so 8 steps of 10 pixels run before it
							// reaches 0: imageY goes from 70 to 150 or back.
							counter--;
							if(counter==0){
								elevatorFrame=5;
								busy = false;
								if(mainMidlet.isSoundOn()){
									try {
										dingPlayer.start();
									} catch (MediaException e) {
										e.printStackTrace();
									}
								}
								repaint();
								serviceRepaints();//immediate
								// After a ride the next cycle is the walk out.
								state=1;
								try {
									sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}else{
								imageY+=moveStep;//add step
								repaint();
								serviceRepaints();
							}
							
						}
						
						//Program state
						switch(state){
						
						case -5:
							//Do nothing
							break;
						
						// Falls through into case 1 so a new round also sets up its first walk.
						case 0:
							//Prepare for new, known cycle
							
							for(short i=0;i<5;i++){
								counts[i]=0;
							}
							sequenceIndex=0;
								
							
						case 1:
							//Prepare for cycle
							returning=!returning;
							
							// placeSprites turns this flag into the signed step in direction.
							boolean fromRight=true;// pick from which side of screen
							
							// Values 10 to 19 pick the other side, so each side is equally likely.
							int side = random.nextInt(20);///what side?
							if(side>9) fromRight=false;
							
							placeSprites(ElevatorGameCanvas.this, fromRight, returning);
							chooseSequence(ElevatorGameCanvas.this, returning);
							if(returning){
								drawCount=(short) visibleCount;
							}else{
								// Sprites leave one by one; each of the rest is revealed as the
								// one before it clears the elevator.
								drawCount=1;//processing starts with 1
								}
							animating=true;
							drawStart=0;
							sleepTime=150;
							state=-2;
							break;
							
						case 2:
							// -2 keeps the switch idle until the ride ends and sets state 1.
							state=-2;// prevent more clicks while animating elevator in/out
							elevatorFrame=4;
							sleepTime = 100;
							//init move:
							busy = true;
							counter = 9;//Ilos klatek nad drzwiami
							// At the upper floor the elevator moves down, otherwise up.
							if(imageY==70){
								moveStep = 10;//pixels per frame
							}else{
								moveStep = -10;
							}
							repaint();
							serviceRepaints();
							try {
								sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
							
						case 3:	
							state=4;
							//ask question
							int caseOfQuestion;
							// 50 values per noun: maxSymbol 2 gives 0..149, so only the first
							// three nouns; maxSymbol 4 reaches all five. answerIndex 0 asks for
							// the total, k for sprite frame k-1.
							caseOfQuestion=random.nextInt(50*maxSymbol+50);
							if(caseOfQuestion>=0 && caseOfQuestion<50){
								questionText="Ile "+ nouns[0] +" jetst";
								questionPrefix="w windzie?   Odp: ";
								answerIndex=0;
							}else if(caseOfQuestion>49 && caseOfQuestion<100){
								questionText="Ile "+ nouns[1] +" jetst";
								questionPrefix="w windzie?   Odp: ";
								answerIndex=1;
							}else if(caseOfQuestion>99 && caseOfQuestion<150){
								questionText="Ilu "+ nouns[2] +" jetst";
								questionPrefix="w windzie?   Odp: ";
								answerIndex=2;
							}else if(caseOfQuestion>149 && caseOfQuestion<200){
								questionText="Ile "+ nouns[3] +" jetst";
								questionPrefix="w windzie?   Odp: ";
								answerIndex=3;
							}else if(caseOfQuestion>199 && caseOfQuestion<250){
								questionText="Ile "+ nouns[4] +" jetst";
								questionPrefix="w windzie?   Odp: ";
								answerIndex=4;
							}
							
							answer="";//empty
							repaint();					
							serviceRepaints();
							break;							
							
						case 5: //get answer
							
							//If number correct
							if(Integer.parseInt(answer)==counts[answerIndex]){//result of guess
								
								progress++;
								state=6;
								//wait for user to press ok
								//congratulate
								if(mainMidlet.isSoundOn()){
									try {
										applausePlayer.start();
									} catch (MediaException e) {
										e.printStackTrace();
									}
								}
								//continue  when key is pressed
							}else{
								//incorrect answer, try again...
								state=7;
								progress=0;
								//Booooooooooooo	
								if(mainMidlet.isSoundOn()){
									try {
										booPlayer.start();
									} catch (MediaException e) {
										e.printStackTrace();
									}
								}
								if(mainMidlet.isVibrationOn()){
									Display.getDisplay(mainMidlet).vibrate(100);
								}	
							}
							
							// Three correct answers in a row raise the level; the progress arc is
							// full at 3*120 degrees.
							if(progress==3){
								state=8;
								progress=0;
								advanceLevel();
								mainMidlet.setLevel(level);
								
								if(mainMidlet.isSoundOn()){
									try {
										applausePlayer.start();
									} catch (MediaException e) {
										e.printStackTrace();
									}
								}// if sound
								if(mainMidlet.isVibrationOn()){
									Display.getDisplay(mainMidlet).vibrate(300);
									try {
										sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									Display.getDisplay(mainMidlet).vibrate(300);
								}
								
							}
							System.out.println("Repaint SL"+state);									
							
							// serviceRepaints draws the 6, 7 or 8 screen before state becomes 9,
							// for which paint shows no text.
							repaint(); // shows answer result
							serviceRepaints();
							System.out.println("Po repaint");
							
							//Wait for user to press Ok
							state = 9;
							
							
							
							break;
							
						case 9:
							//waiting for user to press Ok
							break;
							
						default:
							break;
						}
						
					}else{					
						//if straight or returning
						if(returning){
							// At most one sprite per tick is hidden: once it passes 78 going right
							// or 92 going left it is inside the elevator and drawn no more.
							for(short i=drawStart;i<visibleCount;i++){
								if(direction>0){//coming in from left									
									if(spritePositions[i]>=78){//position relative to elevator
										drawStart++;
										break;
									}									
								}else{
									if(spritePositions[i]<=92){// exempt  from drawing condition
										drawStart++;
										break;
									}									
								}								
							}							
						}else{//if going out
							// Reveals the next sprite once the previous one passes 92 going right
							// or 78 going left.
							if(drawCount<visibleCount){							
								if(direction>0 && spritePositions[drawCount-1] >= 92){
									drawCount++;
								
								}else{
									if(direction<0 && spritePositions[drawCount-1] <= 78){
										drawCount++;
									}									
								}
							}
						}
						for(int i=0;i<visibleCount;i++){
							spritePositions[i]+=direction;						
						}				
						
						repaint();//position
						serviceRepaints();
					}
				}//loop
			}//Run
		};//thread
		elevator.start();
	}

	protected void paint(Graphics g){		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));		
		g.drawImage(this.background, 0, 0, Graphics.TOP|Graphics.LEFT);//background
		g.setColor(150,150,150);//Elevator begin
		g.fillRect(60, 0, 50, 150);
		// The bottom anchor puts the elevator on the floor line at imageY.
		g.drawImage(images[elevatorFrame], 65, imageY, Graphics.BOTTOM|Graphics.LEFT);
		//Floor
		g.setColor(100,70,00);
		g.fillRect(0, 70, getWidth(), 10);
		g.fillRect(0, 150, getWidth(), 10);
		//text
		g.setColor(255,255,255);
		
		//text explaining stuff
		switch(state){		
		case -2://animate
			g.drawString("Poziom "+level, 3, 170, Graphics.TOP|Graphics.LEFT);//upper status
			g.drawString("Sekwencja "+(sequenceIndex+1)+"/"+sequenceLength, 3, 183, Graphics.TOP|Graphics.LEFT);
			g.fillArc(145, 180, 20, 20, 0, progress*120);//full = 360
			break;
		case -1://start
			g.drawString("Gotowy?", 3, 170, Graphics.TOP|Graphics.LEFT);
			g.drawString("Ok", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
			break;
		case -5:
			g.drawString("Kontynuować grę", 3, 170, Graphics.TOP|Graphics.LEFT);
			g.drawString("od poziomu: "+mainMidlet.getLevel(), 3, 183, Graphics.TOP|Graphics.LEFT);
			g.drawString("Tak", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
			g.drawString("Nie", 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
			// Returns early so the bottom-left corner stays free for "Nie".
			return;
		case 4:
			g.drawString(questionText, 3, 170, Graphics.TOP|Graphics.LEFT);
			g.drawString(questionPrefix+answer, 3, 183, Graphics.TOP|Graphics.LEFT);
			g.drawString("Ok", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
			break;
		case 6:
			g.drawString("Bardzo dobrze!", 3, 170, Graphics.TOP|Graphics.LEFT);
			g.drawString("Ok", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
			break;
		case 7:
			g.drawString("Niestety źle!", 3, 170, Graphics.TOP|Graphics.LEFT);
			g.drawString("Poprawna odp: "+counts[answerIndex], 3, 183, Graphics.TOP|Graphics.LEFT);
			g.drawString("Ok", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
			break;
		case 8:
			g.drawString("Bardzo dobrze!", 3, 170, Graphics.TOP|Graphics.LEFT);
			g.drawString("Kolejny poziom", 3, 183, Graphics.TOP|Graphics.LEFT);
			g.drawString("Ok", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
			break;			
		default:
			break;
		}//Status text
		
		//sprites
		if(animating){	
			
			if(returning){
				for(short i=drawStart;i<visibleCount;i++){
					g.drawImage(images[sequence[i]], spritePositions[i], imageY, Graphics.BOTTOM|Graphics.HCENTER);
				}
			}else{
				for(short i=0;i<drawCount;i++){
					g.drawImage(images[sequence[i]], spritePositions[i], imageY, Graphics.BOTTOM|Graphics.HCENTER);
				}
			}//only the sprites already out of the elevator
			
		}		
		g.drawString("Wróć", 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
		
	}

	protected void keyPressed(int keyCode){
		// While anything moves, only -6 is handled.
		if(busy|animating){
			switch(keyCode){
			case -6:
				break;
			default:
				return;
			}			
		}
		switch(keyCode){
		
		case -8:
			return;
		case -5:
			return;
		case -6:
			// On the continue prompt this key declines and starts with level still 0.
			if(state==-5){
				state=-1;//start from the first level
				repaint();
				serviceRepaints();
				return;
			}
			try {
				// Players are stopped before deallocation; then options are saved and the menu is
				// shown.
				dingPlayer.stop();
				applausePlayer.stop();
				booPlayer.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
			dingPlayer.deallocate();
			applausePlayer.deallocate();
			booPlayer.deallocate();
			mainMidlet.saveBasicOptions();
			mainMidlet.setScreen(MainMidlet.MENU, null, null, null);
					
			return;
		
		case Canvas.KEY_NUM0:
		case Canvas.KEY_NUM1:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM3:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM5:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM7:
		case Canvas.KEY_NUM8:
		case Canvas.KEY_NUM9:
			if(state==4){//waiting for user to key state->5
				if(answer.length()!=3){
					answer+=Integer.toString(keyCode-Canvas.KEY_NUM0);
					repaint();
					serviceRepaints();
				}
			}
			return;

		case -7:
			if(state==-5){//continue from saved level
				// Replays advanceLevel once per saved level so speed, sequence length and limits
				// match that level.
				for(short i=mainMidlet.getLevel();i>0;i--){
					advanceLevel();
				}
				state=-1;
				repaint();
				serviceRepaints();
			}else{
				if(state==-1){
					state++;//0
				}else{
					if(state==4){//answering
						// An empty answer is ignored so parseInt in state 5 always gets digits.
						if(answer.length()>0){//nothing to check yet
							state=5;//end checking
						}
					}else{
						if(state==9){//end of result
							state=-1;//restart game
							repaint();
							serviceRepaints();
						}
					}
				}
			}
			break;	
		default:
			break;
			
		}//switch(keyCode)		
	}
	
	/**
	 * Raises level up to 10 and applies that level's single difficulty change; the values build
	 * up, so calls must run in order from level 0.
	 */
	private void advanceLevel() {

		if (this.level < 10) {
			this.level++;
		}

		switch (level) {
		case 1:
			sequenceLength++;
			spriteLimit++;
			break;
		case 2:
			stepSize += 3;
			break;
		case 3:
			sequenceLength++;
			break;
		case 4:
			stepSize += 2;
			spriteLimit++;
			break;
		case 5:
			maxSymbol++;
			break;
		case 6:
			sequenceLength++;
			break;
		case 7:
			stepSize += 3;
			break;
		case 8:
			spriteLimit++;
			break;
		case 9:
			stepSize += 2;
			break;
		case 10:
			maxSymbol++;
			spriteLimit++;
			break;
		default:
			
			break;
		}
	}//advanceLevel


	
	/**
	 * Loads spritePositions from one positionTable row: rows 0 and 1 start off-screen left and
	 * right for sprites entering, rows 2 and 3 start at the elevator for sprites leaving. Index 0
	 * leads and each other sprite trails 20 pixels behind. fromRight true means moving left.
	 */
	static void placeSprites(ElevatorGameCanvas t, //used for pointer "this"
			boolean fromRight, boolean returning) {

		if (returning) {//sprites entering the elevator

			if (fromRight) {// which side?
				t.direction = -t.stepSize;//from the right, moving left
				t.spritePositions[0] = t.positionTable[1][0];
				t.spritePositions[1] = t.positionTable[1][1];
				t.spritePositions[2] = t.positionTable[1][2];
				t.spritePositions[3] = t.positionTable[1][3];
				t.spritePositions[4] = t.positionTable[1][4];

			} else {
				t.direction = t.stepSize;//from the left, moving right
				t.spritePositions[0] = t.positionTable[0][0];
				t.spritePositions[1] = t.positionTable[0][1];
				t.spritePositions[2] = t.positionTable[0][2];
				t.spritePositions[3] = t.positionTable[0][3];
				t.spritePositions[4] = t.positionTable[0][4];

			}
		} else {// leaving the elevator

			if (fromRight) {
				t.direction = -t.stepSize;
				t.spritePositions[0] = t.positionTable[3][0];
				t.spritePositions[1] = t.positionTable[3][1];
				t.spritePositions[2] = t.positionTable[3][2];
				t.spritePositions[3] = t.positionTable[3][3];
				t.spritePositions[4] = t.positionTable[3][4];

			} else {
				t.direction = t.stepSize;
				t.spritePositions[0] = t.positionTable[2][0];
				t.spritePositions[1] = t.positionTable[2][1];
				t.spritePositions[2] = t.positionTable[2][2];
				t.spritePositions[3] = t.positionTable[2][3];
				t.spritePositions[4] = t.positionTable[2][4];

			}
		}
		
		for(short i=0; i<5; i++){
			System.out.println("Pozycja nr."+i+" :"+t.spritePositions[i]);
		}
		
	}


	/**
	 * Sets how many sprites walk and which frames they use, keeping counts: counts[0] is the total
	 * inside the elevator, counts[k] the number of frame k-1.
	 */
	static void chooseSequence(ElevatorGameCanvas t, boolean returning) {
		
		t.visibleCount=t.spriteLimit;
		
		if(!returning){
			// A walk out takes 1 to spriteLimit-1 sprites: with spriteLimit 3, nextInt(100)/50 is
			// 0 or 1, giving 1 or 2.
			t.visibleCount=	t.random.nextInt((t.spriteLimit-1)*50)/50+1;
		}
		
		System.out.println("SpritesCount:"+t.visibleCount);
		
		int select=0;
		for (int i = 0; i < t.visibleCount; i++) {
			// Buckets of 50 map to frames 0..3; maxSymbol limits which frames can appear.
			int nextBit = t.random.nextInt(t.maxSymbol*50);
			System.out.println("SN:"+t.maxSymbol+" NB:"+nextBit);
			if (nextBit>=0 && nextBit < 50){
				select=0;
			}else if (nextBit > 49 && nextBit < 100){
				select=1;
			}else if (nextBit > 99 && nextBit < 150){
				select=2;
			}else if (nextBit > 149 && nextBit < 200){
				select=3;
			}

				if (returning) {//sprites entering: count them
					t.sequence[i] = select;
					t.counts[0]++;
					t.counts[select+1]++;
				} else {
					// A kind with none inside is drawn again, so leaving sprites only take kinds
					// still in the elevator.
					if (!returning && t.counts[select+1] > 0) {
						t.sequence[i] = select;
						t.counts[0]--;
						t.counts[select+1]--;
						
					} else {
						i--;//regen...
					}
				}
		}
		
		System.out.println("Suma:"+t.counts[0]+" O1:"+t.counts[1]+" O2:"+t.counts[2]);
		
	}//Choose Sequence()



}//canvas
