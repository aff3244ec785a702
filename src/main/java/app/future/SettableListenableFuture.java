package app.future;

import app.annotation.LibraryGroup;
import app.annotation.Nullable2;

import com.google.common.util.concurrent.ListenableFuture;

@LibraryGroup(LibraryGroup.Scope.LIBRARY_GROUP_PREFIX)
public final class SettableListenableFuture<V> extends BaseFuture<V> {

  public static <V> SettableListenableFuture<V> create() {
    return new SettableListenableFuture<>();
  }

  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  @Override
  public boolean set(@Nullable2 V value) {
    return super.set(value);
  }

  @Override
  public boolean setFuture(ListenableFuture<? extends V> future) {
    return super.setFuture(future);
  }
}
