/*
 * Unit tests for the parsing rules of Options_2's string helpers, SemicolonProperties and
 * WerteListe, without starting the program. Each test gets its own temporary folder through
 * @TempDir.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Options.Options_2;

class RulesTest {
    @TempDir
    Path dir;

    @Nested
    class Options2 {
        @Test
        void sampleTypeIsReadFromTheStartOfTheText() {
            // Matching looks at the start of the text and ignores case, as "standard 3" gives 2;
            // text matching no type, such as "Unknown", falls back to 1.
            assertEquals(1, Options_2.getSampleTypeFromString("Sample"));
            assertEquals(2, Options_2.getSampleTypeFromString("standard 3"));
            assertEquals(3, Options_2.getSampleTypeFromString("Spiking"));
            assertEquals(4, Options_2.getSampleTypeFromString("Check standard 1"));
            // "Check standard" maps to 4 with or without the space.
            assertEquals(4, Options_2.getSampleTypeFromString("Checkstandard"));
            assertEquals(5, Options_2.getSampleTypeFromString("Blank"));
            assertEquals(1, Options_2.getSampleTypeFromString("Unknown"));
        }

        @Test
        void calibrationLevelIsTheLastNumberOrZero() {
            // The number at the end is the level, so "Standard 12" gives 12; text without a number
            // gives 0.
            assertEquals(12, Options_2.getCalLevelFromString("Standard 12"));
            assertEquals(0, Options_2.getCalLevelFromString("Sample"));
        }

        @Test
        void visibilityNamesAreExactAndOthersHide() {
            assertEquals(1, Options_2.getVisibilityFromString("show"));
            assertEquals(2, Options_2.getVisibilityFromString("minimize"));
            assertEquals(3, Options_2.getVisibilityFromString("hide"));
            // The names are compared exactly, so "Show" with a capital does not match "show" and
            // gets 3, the same as "hide".
            assertEquals(3, Options_2.getVisibilityFromString("Show"));
        }
    }

    @Nested
    class SemicolonPropertiesRules {
        private SemicolonProperties load(byte[] content) throws Exception {
            Path file = dir.resolve("param.txt");
            Files.write(file, content);
            // Each load uses a fresh instance, so no entries carry over between tests.
            SemicolonProperties properties = new SemicolonProperties(Logger.getLogger("RulesTest"));
            properties.load(file.toString());
            return properties;
        }

        @Test
        void keysAreFoundByContainmentAndEntriesSpanLines() throws Exception {
            SemicolonProperties p = load("SampleVial=9;Vial=3;Ident=\r\nProbe 7;".getBytes(StandardCharsets.US_ASCII));
            // Lookup takes the first key that contains the name: "SampleVial" contains "Vial", so
            // its 9 is returned, not the 3 of the exact key.
            assertEquals("9", p.getProperty("Vial"));
            // The line break after "Ident=" is not part of the value, so the value continues on
            // the next line.
            assertEquals("Probe 7", p.getProperty("Ident"));
            assertTrue(p.doesKeyExist("Ident"));
            assertFalse(p.doesKeyExist("Method"));
            assertNull(p.getProperty("Method"));
        }

        @Test
        void segmentsWithoutAValueAreSkipped() throws Exception {
            // "Ident" has no equals sign and "Method=" has an empty value, so both are left out
            // while Vial is kept.
            SemicolonProperties p = load("Ident;Vial=3;Method=;".getBytes(StandardCharsets.US_ASCII));
            assertTrue(p.doesKeyExist("Vial"));
            assertFalse(p.doesKeyExist("Ident"));
            assertNull(p.getProperty("Ident"));
            assertNull(p.getProperty("Method"));
        }

        @Test
        void fileWithByteOrderMarkIsReadAsUtf16() throws Exception {
            // The file is written as UTF-16LE with a leading byte order mark, and the non-ASCII ü
            // reads back correctly only if that mark switches the decoding.
            SemicolonProperties p = load("\uFEFFMethod=M\u00fcller;".getBytes(StandardCharsets.UTF_16LE));
            assertEquals("M\u00fcller", p.getProperty("Method"));
        }
    }

    @Nested
    class WerteListeRules {
        @Test
        void loadKeepsEachLineWithABreakAndSaveEndsEachWithCrLf() throws Exception {
            Path in = dir.resolve("in.txt");
            Path out = dir.resolve("out.txt");
            Files.writeString(in, "a\nb\n");
            WerteListe list = new WerteListe();
            list.LoadFromFile(in.toString(), "ASCII");
            // Loading the same two-line file twice leaves two entries, not four.
            list.LoadFromFile(in.toString(), "ASCII");
            assertEquals(2, list.size());
            list.SaveToFile(out.toString());
            // After each letter the expected text holds the break kept from loading, followed by
            // the line end added on save.
            assertEquals("a\n\r\r\nb\n\r\r\n", Files.readString(out));
        }
    }
}
