/*
 * Stand-in camera for JMF: not a real device. A capture DataSource (push
 * buffers, CaptureDevice with a FormatControl) serving RGB 24-bit frames at
 * 640x480 and 320x240. Its frames are the image files of the folder named by
 * the system property "webcam.folder", in name order, looping, each scaled to
 * the chosen size and held about a second; with no folder, a plain grey frame.
 * Its main registers it the way JMF's own set-up registers a camera: in
 * CaptureDeviceManager, under the names grabMotion asks for, with the prefix
 * "stubs" in PackageManager's protocol prefix list (locator webcam://0).
 */
package stubs.media.protocol.webcam;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.MediaLocator;
import javax.media.PackageManager;
import javax.media.Time;
import javax.media.control.FormatControl;
import javax.media.format.RGBFormat;
import javax.media.protocol.BufferTransferHandler;
import javax.media.protocol.CaptureDevice;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PushBufferDataSource;
import javax.media.protocol.PushBufferStream;

public class DataSource extends PushBufferDataSource implements CaptureDevice {

    public static final String[] NAMES = {"webcam:0", "vfw:Microsoft WDM Image Capture (Win32):0"};
    public static final Format[] FORMATS = {rgb(640, 480), rgb(320, 240)};

    private final Stream stream = new Stream();
    private final FormatControl formatControl = new Control();
    private RGBFormat format = (RGBFormat) FORMATS[0];
    private List<BufferedImage> pictures = new ArrayList<>();
    private volatile boolean started = false;

    /**
     * Registers the stand-in and commits JMF's registry, jmf.properties on the
     * class path; JMF commits only to an existing file, so an empty one is made
     * beside these classes first when there is none.
     */
    public static void main(String[] args) throws Exception {
        if (DataSource.class.getResource("/jmf.properties") == null)
            new File(new File(DataSource.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                    "jmf.properties").createNewFile();
        register();
        CaptureDeviceManager.commit();
        PackageManager.commitProtocolPrefixList();
        System.out.println("registered " + Arrays.toString(NAMES) + " as webcam://0");
    }

    /** Registers the stand-in in this process only. */
    public static void register() {
        Vector prefixes = PackageManager.getProtocolPrefixList();
        if (!prefixes.contains("stubs")) {
            prefixes.add(0, "stubs");
            PackageManager.setProtocolPrefixList(prefixes);
        }
        for (String name : NAMES) {
            CaptureDeviceInfo old = CaptureDeviceManager.getDevice(name);
            if (old != null)
                CaptureDeviceManager.removeDevice(old);
            CaptureDeviceManager.addDevice(new CaptureDeviceInfo(name, new MediaLocator("webcam://0"), FORMATS));
        }
    }

    private static RGBFormat rgb(int width, int height) {
        return new RGBFormat(new Dimension(width, height), width * height * 3, Format.byteArray,
                Format.NOT_SPECIFIED, 24, 3, 2, 1, 3, width * 3, Format.FALSE, Format.NOT_SPECIFIED);
    }

    public void connect() throws IOException {
        pictures = new ArrayList<>();
        String folder = System.getProperty("webcam.folder");
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files == null)
            return;
        Arrays.sort(files);
        for (File file : files) {
            BufferedImage picture = file.isFile() ? ImageIO.read(file) : null;
            if (picture != null)
                pictures.add(picture);
        }
    }

    public void disconnect() {
        stop();
    }

    public void start() {
        if (started)
            return;
        started = true;
        Thread pusher = new Thread(stream, "webcam stand-in");
        pusher.setDaemon(true);
        pusher.start();
    }

    public void stop() {
        started = false;
    }

    public String getContentType() {
        return ContentDescriptor.RAW;
    }

    public Time getDuration() {
        return DURATION_UNKNOWN;
    }

    public Object[] getControls() {
        return new Object[] {formatControl};
    }

    public Object getControl(String type) {
        return FormatControl.class.getName().equals(type) ? formatControl : null;
    }

    public PushBufferStream[] getStreams() {
        return new PushBufferStream[] {stream};
    }

    public CaptureDeviceInfo getCaptureDeviceInfo() {
        return new CaptureDeviceInfo(NAMES[0], getLocator(), FORMATS);
    }

    public FormatControl[] getFormatControls() {
        return new FormatControl[] {formatControl};
    }

    /** The current picture at the chosen size, as BGR bytes (masks 3:2:1). */
    private byte[] frame(int index) {
        Dimension size = format.getSize();
        BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = frame.createGraphics();
        if (pictures.isEmpty()) {
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, size.width, size.height);
        } else {
            g.drawImage(pictures.get(index % pictures.size()), 0, 0, size.width, size.height, null);
        }
        g.dispose();
        return ((DataBufferByte) frame.getRaster().getDataBuffer()).getData();
    }

    private class Control implements FormatControl {
        public Format getFormat() {
            return format;
        }

        public Format setFormat(Format wanted) {
            for (Format offered : FORMATS)
                if (offered.matches(wanted)) {
                    format = (RGBFormat) offered;
                    return format;
                }
            return null;
        }

        public Format[] getSupportedFormats() {
            return FORMATS;
        }

        public boolean isEnabled() {
            return true;
        }

        /**
         * The enabled state is fixed: setEnabled ignores its argument and isEnabled always answers
         * true, so this control cannot be switched off as FormatControl's enable methods allow.
         */
        public void setEnabled(boolean enabled) {
        }

        public java.awt.Component getControlComponent() {
            return null;
        }
    }

    private class Stream implements PushBufferStream, Runnable {
        private BufferTransferHandler handler;
        private byte[] data;
        private long sequence = 0;

        public void run() {
            long begin = System.currentTimeMillis();
            int shown = -1;
            while (started) {
                int index = (int) ((System.currentTimeMillis() - begin) / 1000);
                if (index != shown) { // a picture is scaled once while it is held
                    data = frame(index);
                    shown = index;
                }
                BufferTransferHandler h = handler;
                if (h != null)
                    h.transferData(this);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        public void read(Buffer buffer) {
            byte[] frame = data;
            buffer.setFormat(format);
            buffer.setData(frame);
            buffer.setOffset(0);
            buffer.setLength(frame.length);
            buffer.setSequenceNumber(sequence++);
            buffer.setTimeStamp(System.nanoTime());
            buffer.setFlags(Buffer.FLAG_KEY_FRAME | Buffer.FLAG_SYSTEM_TIME);
        }

        public Format getFormat() {
            return format;
        }

        public void setTransferHandler(BufferTransferHandler transferHandler) {
            handler = transferHandler;
        }

        public ContentDescriptor getContentDescriptor() {
            return new ContentDescriptor(ContentDescriptor.RAW);
        }

        public long getContentLength() {
            return LENGTH_UNKNOWN;
        }

        public boolean endOfStream() {
            return false;
        }

        public Object[] getControls() {
            return new Object[0];
        }

        public Object getControl(String type) {
            return null;
        }
    }
}
