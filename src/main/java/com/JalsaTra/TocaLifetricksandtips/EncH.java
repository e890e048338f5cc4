package com.JalsaTra.TocaLifetricksandtips;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class EncH {

    // decodes a link kept as hex of its UTF-8 bytes; throws on anything else
    public static String getStrings(String hex) {
        // Empty input gives an empty string, not an error.
        return new String(HexFormat.of().parseHex(hex), StandardCharsets.UTF_8);
    }
}
