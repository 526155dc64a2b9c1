/*
 * Immutable value type holding an integer status and an optional message, with a builder for
 * creating and copying instances. Equality and hashing use both fields, and equals accepts any
 * NetworkState by comparing through its accessors. The builder requires status but not message.
 */
package com.garlenix.twitter.mediaexplorer.utils;

@SuppressWarnings("ALL")
final class AutoValue_NetworkState extends NetworkState {
  private final int status;
  private final String message;

  private AutoValue_NetworkState(
      int status,
      String message) {
    this.status = status;
    this.message = message;
  }

  @Override
  public int status() {
    return this.status;
  }

  @Override
  public String message() {
    return this.message;
  }

  @Override
  public String toString() {
    return "NetworkState{"
        + "status=" + status
        + ", message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkState) {
      NetworkState that = (NetworkState) o;
      // A null message equals only another null message.
      return this.status == that.status()
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: status 2 with a null message gives ((1 * 1000003) ^ 2) * 1000003 ^ 0, so a null
    // message adds nothing.
    int h = 1;
    h *= 1000003;
    h ^= this.status;
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    return h;
  }

  @Override
  public NetworkState.Builder toBuilder() {
    // The copy carries both fields, so building it unchanged yields an equal instance.
    return new AutoValue_NetworkState.Builder(this);
  }

  static final class Builder extends NetworkState.Builder {
    /**
     * Boxed so that build() can tell an unset status (null) from a set value, including 0.
     */
    private Integer status;
    private String message;
    Builder() {
    }
    private Builder(NetworkState source) {
      this.status = source.status();
      this.message = source.message();
    }
    @Override
    public NetworkState.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public NetworkState.Builder message(String message) {
      this.message = message;
      return this;
    }
    @Override
    public NetworkState build() {
      // Collects the names of unset required properties. Only status is checked, so a builder
      // without a message still builds.
      String missing = "";
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NetworkState(
          this.status,
          this.message);
    }
  }

}
