/*
 * Runs the MIDlet headlessly in MicroEmulator, paints its current canvas into an offscreen image
 * and checks how many pixels have each colour. Setup starts the emulator with an in-memory record
 * store and waits for a screen. Each test then sends key presses and checks either the painted
 * pixels or whether the MIDlet still has an emulator context.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class IQCrackedScreenTest {
    IQCrackedScreen midlet;
    ImageCanvas canvas;

    @Before
    public void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "IQCrackedScreen"});
        midlet = (IQCrackedScreen) MIDletBridge.getCurrentMIDlet();
        // Polls every 50 ms for at most 200 rounds, about ten seconds, until the MIDlet has set a
        // current displayable.
        for (int i = 0; i < 200 && Display.getDisplay(midlet).getCurrent() == null; i++) Thread.sleep(50);
        canvas = (ImageCanvas) Display.getDisplay(midlet).getCurrent();
    }

    int[] paint() {
        int w = canvas.getWidth(), h = canvas.getHeight();
        Image image = Image.createImage(w, h);
        canvas.paint(image.getGraphics());
        int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    static int count(int[] pixels, int rgb) {
        int n = 0;
        // Masks off the alpha byte so only the RGB value is compared.
        for (int p : pixels) if ((p & 0xffffff) == rgb) n++;
        return n;
    }

    /**
     * The grey area must be exactly 100 by 100 pixels whatever the canvas size, and every other
     * pixel the background.
     */
    void assertPicture(int background) {
        int[] pixels = paint();
        assertEquals(100 * 100, count(pixels, 0x808080));
        assertEquals(pixels.length - 100 * 100, count(pixels, background));
    }

    void assertClosingScreen() {
        int[] pixels = paint();
        assertEquals(0, count(pixels, 0x808080));
        assertTrue(count(pixels, 0xffffff) > 0);
        assertTrue(count(pixels, 0xffff00) > 0);
        // More than half of the screen must be black.
        assertTrue(count(pixels, 0x000000) > pixels.length / 2);
    }

    boolean running() {
        // A MIDlet that has ended no longer has a context in the bridge.
        return MIDletBridge.getMIDletContext(midlet) != null;
    }

    @Test
    public void startShowsPictureOnBlack() {
        assertPicture(0x000000);
        // On a 100 by 100 canvas the grey area fills every pixel, so zero pixels are expected in
        // the background colour.
        canvas = new ImageCanvas(midlet) {
            public int getWidth() { return 100; }
            public int getHeight() { return 100; }
        };
        assertPicture(0x000000);
    }

    @Test
    public void keyZeroSwitchesBackground() {
        canvas.keyPressed(Canvas.KEY_NUM0);
        assertPicture(0xffffff);
        canvas.keyPressed(Canvas.KEY_NUM0);
        assertPicture(0x000000);
    }

    @Test
    public void otherKeyShowsClosingScreenThatZeroKeeps() {
        canvas.keyPressed(Canvas.KEY_NUM5);
        assertClosingScreen();
        canvas.keyPressed(Canvas.KEY_NUM0);
        assertClosingScreen();
    }

    @Test
    public void keyAfterTwoOtherKeysEnds() {
        canvas.keyPressed(Canvas.KEY_NUM1);
        canvas.keyPressed(Canvas.KEY_STAR);
        assertTrue(running());
        canvas.keyPressed(Canvas.KEY_NUM0);
        assertFalse(running());
    }

    @Test
    public void exitAppEnds() {
        midlet.exitApp();
        assertFalse(running());
    }
}
