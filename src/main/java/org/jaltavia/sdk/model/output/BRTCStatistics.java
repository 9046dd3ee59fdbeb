package org.jaltavia.sdk.model.output;

/** Periodic transport statistics of the engine. */
public class BRTCStatistics {
}
