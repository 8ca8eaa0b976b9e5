package matti.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/** Reads the whole text at a URL. */
public class TextLoader {

    /** The text at url, read as UTF-8. */
    public String load(String url) throws IOException {
        try (InputStream in = new java.net.URL(url).openStream();
                Reader reader = new InputStreamReader(in, "UTF-8")) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0;)
                text.append(buffer, 0, n);
            return text.toString();
        }
    }
}
