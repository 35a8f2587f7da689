/*
 * Integer ids for bindable variables, which each setVariable matches against. DEFAULT marks a
 * change to a whole observed value.
 */
package app.databinding2;

public class BindingVariables {
  public static final int DEFAULT = 0;

  public static final int LABEL = 1;

  public static final int MODEL = 2;

  public static final int TITLE = 3;

  public static final int CONTENT = 4;

  public static final int VIEW_MODEL = 5;
}
