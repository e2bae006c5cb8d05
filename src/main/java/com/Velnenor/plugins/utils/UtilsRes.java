/*
 * Asset loaders: each opens an internal libGDX file as a stream and hands it to a JSON, XML or
 * byte reader. On any exception a loader reports it through Fun.handleError and returns a fallback
 * instead of throwing. Every stream is closed in a finally block through closeInputStream, and
 * both XML loaders share one entity resolver so DOCTYPE references are never followed.
 */
package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class UtilsRes {

    /**
     * Created once with the class and reused by every loadJsonFile call.
     */
    private static JsonReader _mJsonReader = new JsonReader();

    // resolves every external entity and DTD to empty content
    private static final EntityResolver _mNoExternalEntities = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Goes through the shared texture cache, so the result must not be disposed directly.
     */
    public static Texture getBitmapTexture(String $resurl) {
        return ResourceManager.loadTextureFAssets($resurl);
    }

    private static InputStream getFileInputStream(String $fileUrl) {
        // internal resolves inside the bundled assets; read throws a GdxRuntimeException for a
        // missing file, which each caller's catch turns into its fallback.
        return Gdx.files.internal($fileUrl).read();
    }

    /**
     * Any failure goes to Fun.handleError and null is returned. The stream is closed either way.
     */
    public static Document loadXmlFile(String $fileUrl) {
        // Null until opened, so the finally block knows whether there is anything to close.
        InputStream in = null;
        try {
            in = getFileInputStream($fileUrl);
            // A fresh factory and builder on each call, so no parser settings or state carry over
            // between files.
            DocumentBuilderFactory domfactory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder dombuilder = domfactory.newDocumentBuilder();
            // External DTDs and entities resolve to empty content, so parsing does not fetch files
            // or network resources named in a DOCTYPE.
            dombuilder.setEntityResolver(_mNoExternalEntities);
            // The finally block still closes the stream after the document is returned.
            return dombuilder.parse(in);
        } catch (Exception e) {
            Fun.handleError(e);
        } finally {
            closeInputStream(in);
        }
        return null;
    }

    /**
     * Deflate-compressed variant of loadXmlFile, which also returns null on failure.
     */
    public static Document loadXmlByteFile(String $fileUrl) {
        Document doc = null;
        InputStream in = null;
        InflaterInputStream gzis = null;
        try {
            in = getFileInputStream($fileUrl);
            // The file must hold zlib-wrapped deflate data, which is what InflaterInputStream
            // expects by default, not gzip. Any failure returns null.
            gzis = new InflaterInputStream(in);
            DocumentBuilderFactory domfactory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder dombuilder = domfactory.newDocumentBuilder();
            dombuilder.setEntityResolver(_mNoExternalEntities);
            doc = dombuilder.parse(gzis);
        } catch (Exception e) {
            Fun.handleError(e);
        } finally {
            // Either stream may still be null if opening failed part way, which closeInputStream
            // accepts.
            closeInputStream(in);
            closeInputStream(gzis);
        }
        return doc;
    }

    public static JsonValue loadJsonFile(String $fileUrl) {
        InputStream in = null;
        JsonValue val = null;
        try {
            in = getFileInputStream($fileUrl);
            // Returns null on any read or parse error after reporting it, and the stream is closed
            // either way.
            val = _mJsonReader.parse(in);
        } catch (Exception e) {
            Fun.handleError(e);
        } finally {
            closeInputStream(in);
        }

        return val;
    }

    public static String loadTextFile(String $fileUrl) {
        InputStream in = null;
        try {
            in = getFileInputStream($fileUrl);
            // The whole stream is read, then decoded as UTF-8. Failure returns an empty string,
            // not null.
            byte[] arr = StreamUtils.copyStreamToByteArray(in);
            // The charset is named explicitly, so the platform default never applies.
            return new String(arr, "UTF-8");
        } catch (Exception e) {
            Fun.handleError(e);
        } finally {
            closeInputStream(in);
        }
        return "";
    }
    /**
     * Same whole read as loadTextFile, but failure returns null.
     */
    public static byte[] loadByteFile(String $fileUrl) {
        InputStream in = null;
        try {
            in = getFileInputStream($fileUrl);
            // The whole file is buffered in memory.
            return StreamUtils.copyStreamToByteArray(in);
        } catch (Exception e) {
            Fun.handleError(e);
        } finally {
            closeInputStream(in);
        }
        return null;
    }

    /**
     * Accepts null so the finally blocks work when opening failed. Close errors are reported, not
     * thrown.
     */
    private static void closeInputStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Fun.handleError(e);
            }
        }
    }

}
