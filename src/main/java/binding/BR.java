package binding;

// Ids of the data-binding variables the layouts declare
public class BR {
  public static final int _all = 0;

  public static final int func = 1;

  public static final int listener = 2;

  public static final int model = 3;

  public static final int viewModel = 4;

  public static final int item = 5;
  public static final int funcBean = 6;

  public static final int dialogViewModel = 7;

  public static final int constellationData = 8;

  public static final int solarTerms = 9;
}
