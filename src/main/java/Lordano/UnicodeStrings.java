/*
 * Public static name strings for dilution, amount, vial, workplace and similar fields; they are
 * not final, so any code may reassign them for every later reader.
 */
package Lordano;

public class UnicodeStrings {

    public static String uni_Dilution = "Dilution";
    public static String uni_SampleAmount = "Amount";
    public static String uni_SampleType = "SampleType";
    public static String uni_Ident = "Ident";
    public static String uni_Method = "Method";
    public static String uni_Vial = "Vial";
    public static String uni_Shutdown = "Shutdown";
    public static String uni_InjVolume = "Volume";
    public static String uni_Workplace = "Workplace";
    public static String uni_Info = "Info";
    public static String uni_Value = "Value";

}
