package app;

/** Ids of the data-binding variables the code names. */
public class BR {
  public static final int _all = 0;

  public static final int group = 14;

  public static final int viewModel = 47;
}
