// Stand-in for the old AdSense ad settings, which no registry serves.
package com.google.ads;

public class AdSenseSpec
{
    public enum AdType { TEXT_IMAGE }
    public enum AdFormat { FORMAT_320x50 }

    public AdSenseSpec(String clientId)
    {
    }

    /**
     * Setters keep nothing here, unlike the library, which stored each setting.
     */
    public AdSenseSpec setCompanyName(String name) { return this; }
    public AdSenseSpec setAppName(String name) { return this; }
    public AdSenseSpec setKeywords(String keywords) { return this; }
    public AdSenseSpec setChannel(String channel) { return this; }
    public AdSenseSpec setAdType(AdType type) { return this; }
    public AdSenseSpec setAdFormat(AdFormat format) { return this; }
    public AdSenseSpec setAdTestEnabled(boolean enabled) { return this; }
}
