package livedata;

import com.ks.frame.livedata.UnPeekLiveData;

import kotlin.jvm.functions.Function0;

// supplies a new observer map from UnPeekLiveData
public final class LiveDataFactory implements Function0 {
 public LiveDataFactory() {
 }

 /**
  * Returns the result of createObserverMap typed as Object, as Function0 requires.
  */
 @Override
 public final Object invoke() {
  return UnPeekLiveData.createObserverMap();
 }

 public LiveDataFactory(int i) {
 }
}
