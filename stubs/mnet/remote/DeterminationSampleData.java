/*
 * Stand-in for the instrument host: the sample data of one determination, by field number.
 */
package mnet.remote;

import java.util.Map;
import java.util.TreeMap;

public class DeterminationSampleData {
    private final TreeMap<Integer, String> fields = new TreeMap<Integer, String>();

    public void setSampleData(int field, String value) {
        fields.put(field, value);
    }

    Map<Integer, String> fields() {
        return fields;
    }
}
