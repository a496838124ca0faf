package dravovan.david.guitartuner;

public final class R
{
  public static final class styleable
  {
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamily = { 2130837628, 2130837629, 2130837630, 2130837631, 2130837632, 2130837633 };
    public static final int[] FontFamilyFont = { 2130837625, 2130837634, 2130837635 };
  }
}
