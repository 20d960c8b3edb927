package easyimage.util;

/**
 * An entry of the catalogue's medium_ad list; the parsers keep none of its fields.
 */
public class MediumAdInfo {
}
