/*
 * Exposes the protected completion methods of AbstractResolvableFuture as public, so code holding
 * the future can resolve it with a value, an exception or another ListenableFuture; each override
 * only delegates to the superclass.
 */
package app.future;

import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class SettableListenableFuture<V> extends AbstractResolvableFuture<V> {

  public static <V> SettableListenableFuture<V> create() {
    return new SettableListenableFuture<>();
  }

  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  @Override
  public boolean set(@Nullable V value) {
    return super.set(value);
  }

  @Override
  public boolean setFuture(ListenableFuture<? extends V> future) {
    return super.setFuture(future);
  }
}
