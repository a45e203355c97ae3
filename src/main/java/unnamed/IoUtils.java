/*
 * Static helpers for text, files and URLs: number and size formatting, reading a stream into one
 * string, hashing a file to hex, cutting a file name or extension out of a URL, emptying or
 * checking a directory tree, and percent-encoding the path segments of a URL. The methods share no
 * state. computeFileDigest relies on toHex, formatSize on formatInt, and the two directory walks
 * call themselves for each subdirectory.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Formatter;

public class IoUtils {

    /**
     * Uses DecimalFormat with the default locale's pattern, so grouping separators appear: 1234567
     * gives "1,234,567" in an English locale.
     */
    public static String formatInt(int number) {
        return new DecimalFormat().format(number).toString();
    }

    public static String formatLong(long number) {
        return new DecimalFormat().format(number).toString();
    }

    /**
     * Returns "" for a null stream. readLine drops line terminators and nothing puts them back, so
     * "a\nb" becomes "ab".
     */
    public static String readText(InputStream stream, String encoding) throws IOException {
        String s = "";
        if (stream != null) {
            StringBuilder builder = new StringBuilder();
            try {
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, encoding));
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                // Closing in finally closes the caller's stream even when reading fails, including
                // when the encoding name is not supported.
                stream.close();
            }
            s = builder.toString();
        }
        return s;
    }

    /**
     * Reads the whole file through a DigestInputStream so that every byte updates digest, then
     * hex-encodes the result. Any I/O failure prints the stack trace and yields "".
     */
    public static String computeFileDigest(MessageDigest digest, String path) {
        try {
            FileInputStream fileStream = new FileInputStream(path);
            BufferedInputStream stream = new BufferedInputStream(fileStream);
            DigestInputStream digestStream = new DigestInputStream(stream, digest);

            // Reading one byte at a time is enough here, because the buffered stream underneath
            // fetches the file in blocks.
            while (digestStream.read() != -1) {
            }

            // digest() also resets the MessageDigest, so the same instance can hash another file
            // afterwards.
            byte[] hash = digest.digest();
            digestStream.close();
            fileStream.close();


            return toHex(hash);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes two lowercase hex digits per byte. Formatter treats a negative byte as unsigned, so
     * -1 gives "ff", and a 32-byte hash gives 64 characters.
     */
    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        String hex = formatter.toString();
        formatter.close();
        return hex;
    }

    /**
     * Uses decimal units and integer division, so values are truncated: 999 gives "999 Bytes",
     * 2500 gives "2 KB" and 1500000 gives "1 MB".
     */
    public static String formatSize(int size) {
        if (size / 1000000 == 0) {
            if (size / 1000 == 0) {
                return new String(formatInt(size) + " Bytes");
            }
            return new String(formatInt(size / 1000) + " KB");
        }
        return new String(formatInt(size / 1000000) + " MB");
    }

    public static String getFileNameFromUrl(String url) {
        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
        int index = fileName.indexOf('?');
        if (index >= 0) {
            fileName = fileName.substring(0, index);
        }
        return fileName;
    }

    /**
     * Only the last dot counts, so "a.tar.gz" gives "gz". With no dot, the whole string
     * comes back.
     */
    public static String getFileExtension(String url) {
        return url.substring(url.lastIndexOf('.') + 1, url.length());
    }




    /**
     * Empties the directory depth first. Each subdirectory's contents are removed before the
     * subdirectory itself, because File.delete does not remove a non-empty directory. The
     * directory passed in is emptied but not deleted.
     */
    public static void deleteRecursive(String directory) {
        File dir = new File(directory);
        String[] children = dir.list();
        // A path that does not exist or is a plain file has no listing and nothing to empty.
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            File subFile = new File(dir, children[i]);
            if (subFile.isDirectory()) {
                deleteRecursive(subFile.getAbsolutePath());
            }
            subFile.delete();
        }
    }

    /**
     * Returns true as soon as the directory itself, or any entry below it, is not writable. A
     * subdirectory's contents are searched before its own writability is checked.
     */
    public static boolean hasReadOnlyFiles(String directory) {
        File dir = new File(directory);
        String[] children = dir.list();
        if (!dir.canWrite()) {
            return true;
        }
        // A writable plain file has no listing.
        if (children == null) {
            return false;
        }
        for (int i = 0; i < children.length; i++) {
            File subFile = new File(dir, children[i]);
            if (subFile.isDirectory() && hasReadOnlyFiles(subFile.getAbsolutePath())) {
                return true;
            }
            if (!subFile.canWrite()) {
                return true;
            }
        }
        return false;
    }

    public static String encodeUrl(String url) throws UnsupportedEncodingException {
        String protocol = "";
        String urlToEncode = "";
        if (url.startsWith("http://")) {
            protocol = "http://";
            urlToEncode = url.split("http://")[1];
        } else {
            protocol = "file://";
            urlToEncode = url.split("file://")[1];
        }

        String[] parts = urlToEncode.split("/");
        StringBuilder encoded = new StringBuilder();
        encoded.append(protocol);
        for (String part : parts) {
            encoded.append( URLEncoder.encode(part, "UTF-8")
                    .replace("+", "%20")
                    .replace("*", "%2A")
                    .replace("%7E", "~"));
            encoded.append('/');
        }
        // Drops the slash appended after the last segment. Because split discards trailing empty
        // strings, a trailing slash in the input is not kept either.
        if (encoded.length() > 0) encoded.deleteCharAt(encoded.length() - 1);
        return encoded.toString();
    }

}
