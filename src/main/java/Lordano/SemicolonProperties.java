package Lordano;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Logger;

/**
 * Reads key=value pairs separated by semicolons from a line-based file.
 */
public class SemicolonProperties extends WerteListe {

    private Logger Log;

    public SemicolonProperties(Logger Log) {
        this.Log = Log;
    }

    /**
     * Lesen des Property Files
     *
     * @param key Zugriffsschluessel des Files
     */
    public String getProperty(String key) {
        // StringContent starts as null, so the joined text begins with the literal "null".
        SObject vo = new SObject();

        // Einlesen des gesamens Files
        for (Object o : this) {
            SObject Additional = (SObject) o;
            // All lines are joined, so an entry may span several lines of the file.
            vo.StringContent = vo.StringContent + Additional.StringContent;
        }

        // Ersten Split nach = und ; machen
        String[] Contents = vo.StringContent.split(";");
        for (String Content : Contents) {
            String[] parts = Content.split("=");
            // Matches on containment, so key "Vial" also matches a name such as "VialX". The first
            // match wins; a segment without a value after '=' is skipped.
            if (parts.length > 1 && parts[0].contains(key)) {
                return parts[1].trim();
            }
        }
        return null;
    }

    /**
     * Laden einer Datei unter Angabe des Namens
     *
     * @param FN Vollkommende Pfadangabe mit Datei
     */
    public void load(String FN) throws IOException {
        // Files starting with the bytes FF FE are read as UTF-16, and all others as Windows-1252.
        String Encoding = "UTF-16";
        if (!FindEncoding(FN)) Encoding = "windows-1252";
        LoadFromFile(FN, Encoding);
    }

    public boolean doesKeyExist(String key) {
        SObject vo = new SObject();

        // Einlesen des gesamens Files
        for (Object o : this) {
            SObject Additional = (SObject) o;
            vo.StringContent = vo.StringContent + Additional.StringContent;
        }

        // Ersten Split nach = und ; machen
        String[] Contents = vo.StringContent.split(";");
        for (String Content : Contents) {
            String[] parts = Content.split("=");
            parts[0] = parts[0].trim();
            // Strips the "null" prefix left from the initial concatenation.
            if (parts[0].startsWith("null"))
                parts[0] = parts[0].substring(4, parts[0].length());

            // Empty names are skipped, for example the text after the last semicolon, and so are
            // segments without a value after '='.
            if (!parts[0].equals("") && parts.length > 1) {
                parts[1] = parts[1].trim();

                if (parts[0].contains(key)) {
                    Log.info("key=" + key + " CONTAINS=" + parts[1] + "!");
                    return true;
                }
            }
        }
        Log.info("key does not exist: " + key);
        return false;
    }

    /**
     * Reads the first bytes and compares them with the byte values 255 and 254.
     */
    private boolean FindEncoding(String FileName) throws IOException {
        boolean b = false;

        FileInputStream File = new FileInputStream(FileName);

        // Muss UTF-16 sein, wenns mit 0xFF 0xFE beginnt!
        byte[] bom = new byte[4];
        File.read(bom, 0, 4);

        if (255 == (bom[0] & 0xFF)) {
            if (254 == (bom[1] & 0xFF)) {
                b=true;
            }
        }
        File.close();
        return b;
    }
}
