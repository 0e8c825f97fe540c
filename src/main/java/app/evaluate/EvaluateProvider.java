/*
 * Contract for an object that hands out a non-null IEvaluate on request.
 */
package app.evaluate;

import androidx.annotation.NonNull;

import com.ks.frame.evaluate.IEvaluate;

public interface EvaluateProvider {
  @NonNull
  IEvaluate getEvaluate();
}
