/*
 * Draws a picture from a resource at a random spot on a black or white background, or else a
 * two-line credits screen. Key presses change the shared fields color and exitStarted and request
 * a repaint, and paint reads those fields to choose what to draw. Key 0 flips the background and
 * picks the matching picture, while other keys move the screen towards the credits and then
 * towards ending the app.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class ImageCanvas extends Canvas implements CommandListener {

    // A reference to our parent class
    MIDlet myMidlet; int color=0;
	
    // The image to be painted
    private Image myImage;
    private Random myRandom;
    /**
     * Counts non-zero key presses: 0 shows the picture, 1 or more shows the credits screen, and a
     * key press once it is 2 ends the app.
     */
    int exitStarted=0;
	
    public ImageCanvas(MIDlet midlet)
    {
        try {
          setCommandListener(this);
          myMidlet = midlet;
        } catch(Exception e) { e.printStackTrace(); }
	
	// If full-screen mode fails, a message is printed and the canvas keeps its normal layout.
	try{setFullScreenMode(true);} 	
        catch(Exception e) {
           System.out.println("Full Screen - None");
        }
        
    }	

    public void paint(Graphics g)
    {  
        int h = getHeight();
        int w = getWidth();	

        // Once exit has begun the credits screen replaces the picture, so the colour toggle no
        // longer shows.
        if(exitStarted>=1)
        {           
            g.setColor(0,0,0);
            g.fillRect(0,0, w, h);
            g.setColor(255,255,255);		
	    System.out.println(w/2+" "+h/2);		

            g.drawString("Acme Apps at", w/2,h/2-10, Graphics.HCENTER|Graphics.BASELINE);
            g.setColor(255,255,0);
            g.drawString("www.acme-apps.example", w/2,h/2+10, Graphics.HCENTER|Graphics.BASELINE);		      		
	        return;			
        }	
        
        
        if(color==1)
          g.setColor(255,255,255); 
        else
          g.setColor(0,0,0); 
        g.fillRect(0,0,w,h);  			
        try
        {		
    	  // The picture is reloaded on every paint so it follows the current background colour; if
    	  // loading fails, myImage keeps whatever it held before.
    	  if(color==1)
            myImage = Image.createImage("/crackedw.png");
    	  else
            myImage = Image.createImage("/crackedb.png");		
        }
        catch ( IOException e ) 
        { 
            System.err.println( "Unable to locate or read .png file" ); 
        } 
       	
        if(myImage != null)
        {
            // A new position is picked on every paint, so each repaint moves the picture.
            myRandom = new Random();
            int xMax = w - myImage.getWidth();
            int yMax = h - myImage.getHeight();		
            // The remainder keeps the image on screen. For example, a 240 wide screen with a 200
            // wide image gives xMax 40 and x from 0 to 39. An image as wide as the screen goes at 0.
            int x = xMax == 0 ? 0 : Math.abs(myRandom.nextInt() % xMax);
            int y = yMax == 0 ? 0 : Math.abs(myRandom.nextInt() % yMax);		
            g.drawImage(myImage,x,y,Graphics.TOP | Graphics.LEFT);						
    	}
 			
    }
	
	
    public void commandAction(Command c, Displayable s)
    {
        
        
    }	

    protected void keyPressed(int keyCode)
    {
        // This check runs before the count goes up, so presses go 0 to 1 (credits), then 1 to 2,
        // and the next press of any key ends the app.
        if(exitStarted==2)
            myMidlet.notifyDestroyed();
				
        // Key 0 toggles the background colour, any other key moves towards exit
        switch ( keyCode ) 
        {
            case Canvas.KEY_NUM0:
            {
        	// Flips between 0 (black background) and 1 (white background).
        	color = (color+1)%2;
                break;
            }
            default:
            {
                exitStarted++;
                break;
            }
        
        }
        
        // Queues a paint so the new colour, credits screen or a new picture position appears.
        repaint();
        
    }
}
