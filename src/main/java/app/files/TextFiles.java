/*
 * Helpers for text files: reading a whole file with the charset iq.a_2.b, writing a string in a
 * chosen charset, and building the "webviewCache" path under a directory. Reading and writing
 * close their stream on success. On failure they pass the stream and the error to h2.c_2.b before
 * the error propagates. Long strings are encoded in chunks rather than into one byte array of the
 * whole text.
 */
package app.files;

import a8.g0_2;

import text.w_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

public final class TextFiles extends bo.b_2 {

  public static String readText(File file) {
    try {
      Charset charSet = iq.a_2.b;
      InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charSet);
      String text;
      try {
        text = g0_2.j(reader);
      } catch (Throwable e) {
        try {
          throw e;
        } finally {
          h2.c_2.b(reader, e);
        }
      }
      reader.close();
      return text;
    } catch (Throwable e) {
      // Any error, checked or not, leaves through sneakyThrow unchanged, so the method declares no
      // exceptions.
      throw sneakyThrow(e);
    }
  }

  public static File webViewCacheIn(File cacheDir) {
    File webViewCacheIn = new File("webviewCache");

    String path = webViewCacheIn.getPath();
    char separator = File.separatorChar;

    // length of the path's root part; a rooted path is returned as it is
    int rootIndex = w_2.x(path, separator, 0, 4);
    if (rootIndex == 0) {
      // Two leading separators are read as a share-style root that ends after the separator
      // following the next one, or at the path's end if there is none. A single leading separator
      // gives a root length of 1. A colon just before the first separator extends the root past
      // that separator.
      if (path.length() > 1 && path.charAt(1) == separator) {
        int nextSlash = w_2.x(path, separator, 2, 4);
        if (nextSlash >= 0) {
          int shareEnd = w_2.x(path, separator, nextSlash + 1, 4);
          rootIndex = shareEnd >= 0 ? shareEnd + 1 : path.length();
        } else {
          rootIndex = 1;
        }
      } else {
        rootIndex = 1;
      }
    } else if (rootIndex > 0 && path.charAt(rootIndex - 1) == ':') {
      ++rootIndex;
    } else if (rootIndex == -1 && w_2.u(path, ':')) {
      rootIndex = path.length();
    } else {
      rootIndex = 0;
    }

    boolean rooted = rootIndex > 0;
    if (rooted) {
      return webViewCacheIn;
    } else {
      String base = cacheDir.toString();
      boolean empty = false;
      if (base.length() == 0) {
        empty = true;
      }
      // A separator is inserted between base and name only when the base is non-empty and the
      // w_2.u check for the separator fails. An empty base yields just webviewCache.
      return !empty && !w_2.u(base, separator) ? new File(base + separator + webViewCacheIn) : new File(base + webViewCacheIn);
    }
  }

  public static void writeText(File file, String text, Charset charset) throws IOException {
    FileOutputStream outputStream = new FileOutputStream(file);
    try {
      writeChunked(outputStream, text, charset);
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        h2.c_2.b(outputStream, e);
      }
    }
    outputStream.close();
  }

  public static final void writeChunked(FileOutputStream stream, String s, Charset charset) throws IOException {
    // Strings under 16384 characters are encoded in one call. Longer strings go through
    // 8192-character buffers.
    if (s.length() < 16384) {
      byte[] encoded = s.getBytes(charset);
      stream.write(encoded);
      return;
    }

    int bufferSize = 8192;
    CharsetEncoder encoder = charset.newEncoder();
    CodingErrorAction action = CodingErrorAction.REPLACE;
    CharsetEncoder replacingEncoder = encoder.onMalformedInput(action).onUnmappableCharacter(action);
    CharBuffer chars = CharBuffer.allocate(bufferSize);
    // The byte buffer is sized for a full chunk at the encoder's worst case, 8192 characters times
    // maxBytesPerChar rounded up, so one encode call never runs out of room.
    ByteBuffer bytes = ByteBuffer.allocate(bufferSize * (int) (float) Math.ceil(replacingEncoder.maxBytesPerChar()));
    int leftover = 0;
    int end;
    for (int index = 0; index < s.length(); index = end) {
      int count = Math.min(bufferSize - leftover, s.length() - index);
      end = index + count;
      s.getChars(index, end, chars.array(), leftover);
      ((Buffer) chars).limit(count + leftover);
      boolean atEndOfInput = end == s.length();
      // This first assumes one character was left unconsumed, such as the first half of a
      // surrogate pair at the end of a chunk. It is reset to 0 below when the encoder consumed
      // everything. With one character carried over, the next chunk reads 8191 new characters
      // after it.
      leftover = 1;
      // A result other than underflow is reported through d_2.i, and writing stops.
      if (!replacingEncoder.encode(chars, bytes, atEndOfInput).isUnderflow()) {
        androidx.recyclerview.widget.d_2.i("Check failed.");
        break;
      }

      // Only the bytes produced by this chunk, up to the buffer position, are written.
      stream.write(bytes.array(), 0, bytes.position());
      // a character the encoder did not consume is carried into the next chunk
      if (chars.position() != chars.limit()) {
        chars.put(0, chars.get());
      } else {
        leftover = 0;
      }

      ((Buffer) chars).clear();
      ((Buffer) bytes).clear();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
