/*
 * Stand-in for com.github.axet.lamejni.Lame, the JNI binding of the native LAME MP3 encoder
 * (liblamejni.so), which no registry serves. It has the members MP3Encoder calls and hands the
 * work on to the served pure-Java LAME port de.sciss:jump3r, so the bytes it returns are real MP3
 * frames.
 */
package com.github.axet.lamejni;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.util.Arrays;

import javax.sound.sampled.AudioFormat;

public class Lame {
    private LameEncoder encoder;

    public Lame() {
    }

    /**
     * Opens an encoder for 16-bit signed PCM. bitRate is taken as kbit/s; values of 1000 and more
     * are read as bit/s (the recorder's bitrate setting is in bit/s). quality is LAME's 0 (best)
     * to 9 (fastest).
     */
    public void open(int channels, int sampleRate, int bitRate, int quality) {
        AudioFormat source = new AudioFormat(sampleRate, 16, channels, true, false);
        int kbps = bitRate >= 1000 ? bitRate / 1000 : bitRate;
        int mode = channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO;
        encoder = new LameEncoder(source, kbps, mode, quality, false);
    }

    /**
     * Encodes len interleaved samples of buf from off and returns the MP3 bytes ready so far
     * (possibly none: LAME keeps samples until a frame is full).
     */
    public byte[] encode(short[] buf, int off, int len) {
        byte[] pcm = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            short s = buf[off + i];
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        byte[] mp3 = new byte[(int) (7200 + len * 2 * 1.25)];
        int written = encoder.encodeBuffer(pcm, 0, pcm.length, mp3);
        return Arrays.copyOf(mp3, Math.max(written, 0));
    }

    /**
     * Flushes the samples LAME still holds and returns the last MP3 frames; the encoder is closed
     * afterwards and further calls return no bytes.
     */
    public byte[] close() {
        if (encoder == null) {
            return new byte[0];
        }
        byte[] mp3 = new byte[7200 + encoder.getOutputBufferSize()];
        int written = encoder.encodeFinish(mp3);
        encoder.close();
        encoder = null;
        return Arrays.copyOf(mp3, Math.max(written, 0));
    }
}
