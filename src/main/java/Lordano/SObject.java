package Lordano;

/**
 * Objekt zum Speichern einer Dateizeile
 *
 */
class SObject {
    /**
     * Text of one line, including any appended line-break characters.
     */
    public String StringContent;
}
