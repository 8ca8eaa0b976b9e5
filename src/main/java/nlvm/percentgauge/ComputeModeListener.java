package nlvm.percentgauge;

/**
 * This interface is implemented by an entity desiring feedback of the
 * compute mode used in PercentGaugeApplet.
 */
public interface ComputeModeListener {

  /** Accepts the current compute mode. */
  void onComputeModeChanged(int mode);
}
