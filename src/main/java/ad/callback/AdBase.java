package ad.callback;

public  class AdBase {
}
