package Lordano;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Stellt Funktionen bereit, mit denen Files als SObject Liste behandelt werden können
 * Grundklasse
 *
 */
class WerteListe extends ArrayList {
    /**
     * Legt fest, ob beim Laden an jede Zeile ein Zeilenumbruch angehaengt wird
     */
    private boolean addLinefeed = true;

    /**
     * Laden einer Datei unter Angabe des Namens
     *
     * @param FileName    Vollkommende Pfadangabe mit Datei
     * @param EncodingVar Encoding der Datei für die Konvertierung
     */
    public void LoadFromFile(String FileName, String EncodingVar) throws IOException {
        // Loading replaces any lines held before.
        this.clear();

        BufferedReader File = new BufferedReader(new InputStreamReader(new FileInputStream(FileName), EncodingVar));
        // Reads until the stream reports no buffered data left; each line becomes one SObject.
        while (File.ready()) {
            SObject example = new SObject();
            if (this.addLinefeed) {
                // Appends "\n\r" in that order, so getProperty sees line breaks inside values,
                // which it trims.
                example.StringContent = (new StringBuilder()).append(File.readLine()).append('\n').append('\r').toString();
            } else {
                example.StringContent = File.readLine();
            }
            this.add(example);
        }

        try {
            File.close();
        } catch (IOException io) {
            // A failure while closing is ignored after a successful read.
            io.toString();
        }
    }

    /**
     * Speichern einer Datei unter Angabe des Namens
     *
     * @param FileName Vollkommende Pfadangabe mit Datei
     */
    public void SaveToFile(String FileName) throws FileNotFoundException {
        // Replaces an existing file; writes with the platform default charset.
        PrintWriter out = new PrintWriter(new FileOutputStream(FileName));

        for (int i = 0; this.size() > i; i++) {
            SObject example = (SObject) this.get(i);
            String Content = example.StringContent;
            int l = Content.length();
            // Each stored line is written followed by CRLF, on top of any break already stored
            // from loading.
            out.write(new StringBuilder().append(Content.substring(0, l)).append('\r').append('\n').toString());
        }
        out.flush();
        out.close();
    }
}
