/*
 * Builds the navigation directions that leave the list tweets gallery. Each static factory returns
 * a NavDirections whose getActionId names the navigation action and whose getArguments packs the
 * held arguments into a Bundle. Each of the three inner action classes keeps its values in a raw
 * HashMap keyed by argument name. Setters overwrite entries and return the same object for
 * chaining, and getArguments, equals, hashCode and toString all read back from that map. The
 * action to the user lists gallery carries no arguments and uses ActionOnlyNavDirections.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions out of ListTweetsGalleryFragment. The users-list factory takes its arguments in
 * the action's order (listId, list, isOwner, userType).
 */
public class ListTweetsGalleryFragmentDirections {
  /**
   * Private constructor: the class only offers static factories.
   */
  private ListTweetsGalleryFragmentDirections() {
  }

  /**
   * Every argument of the users-list action is passed here, so its Bundle always holds all four
   * keys; a null userType fails at once with IllegalArgumentException.
   */
  @NonNull
  public static ActionListTweetsGalleryFragmentToUsersListFragment actionListTweetsGalleryFragmentToUsersListFragment(long listId, @Nullable IUserList list, boolean isOwner, @NonNull String userType) {
    return new ActionListTweetsGalleryFragmentToUsersListFragment(listId, list, isOwner, userType);
  }

  @NonNull
  public static NavDirections actionListTweetsGalleryFragmentToUserListsGalleryFragment() {
    // No argument map is built, so the destination receives an empty argument Bundle from this
    // action.
    return new ActionOnlyNavDirections(R.id.action_ListTweetsGalleryFragment_to_UserListsGalleryFragment);
  }

  @NonNull
  public static ActionListTweetsGalleryFragmentToVideoPlayerFragment actionListTweetsGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
    return new ActionListTweetsGalleryFragmentToVideoPlayerFragment(mediaUrl);
  }

  /**
   * Both arguments of this action are optional: the factory takes none, and getArguments writes
   * null for any that was never set.
   */
  @NonNull
  public static ActionListTweetsGalleryFragmentToTweetsGalleryFragment actionListTweetsGalleryFragmentToTweetsGalleryFragment() {
    return new ActionListTweetsGalleryFragmentToTweetsGalleryFragment();
  }

  /**
   * The setters mutate this object and equals and hashCode follow the arguments, so an instance
   * held in a hash-based collection should not be changed afterwards.
   */
  public static class ActionListTweetsGalleryFragmentToUsersListFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; a long and a boolean go in as Long and Boolean
     * and are unboxed by the casts in the getters.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListTweetsGalleryFragmentToUsersListFragment(long listId, @Nullable IUserList list, boolean isOwner, @NonNull String userType) {
      this.arguments.put("listId", listId);
      this.arguments.put("list", list);
      this.arguments.put("isOwner", isOwner);
      // The check runs after the first three puts, but a throw here discards the whole object, so
      // nothing observes the partial map.
      if (userType == null) {
        throw new IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userType", userType);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToUsersListFragment setListId(long listId) {
      this.arguments.put("listId", listId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToUsersListFragment setList(@Nullable IUserList list) {
      this.arguments.put("list", list);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToUsersListFragment setIsOwner(boolean isOwner) {
      this.arguments.put("isOwner", isOwner);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToUsersListFragment setUserType(@NonNull String userType) {
      // Checked before the put, so a null leaves the earlier userType in place.
      if (userType == null) {
        throw new IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userType", userType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each key is copied only when present; for this action the constructor fills all four, so
      // every branch runs.
      if (arguments.containsKey("listId")) {
        long listId = (long) arguments.get("listId");
        __outBundle.putLong("listId", listId);
      }
      if (arguments.containsKey("list")) {
        IUserList list = (IUserList) arguments.get("list");
        // The test is on the IUserList type, not the value: a Parcelable subtype, or a null value,
        // goes in with putParcelable; otherwise a Serializable type goes in with putSerializable,
        // and a type that is neither throws UnsupportedOperationException when the Bundle is
        // built, not when the argument is set.
        if (Parcelable.class.isAssignableFrom(IUserList.class) || list == null) {
          __outBundle.putParcelable("list", (Parcelable) Parcelable.class.cast(list));
        } else if (Serializable.class.isAssignableFrom(IUserList.class)) {
          __outBundle.putSerializable("list", (Serializable) Serializable.class.cast(list));
        } else {
          throw new UnsupportedOperationException(IUserList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isOwner")) {
        boolean isOwner = (boolean) arguments.get("isOwner");
        __outBundle.putBoolean("isOwner", isOwner);
      }
      if (arguments.containsKey("userType")) {
        String userType = (String) arguments.get("userType");
        __outBundle.putString("userType", userType);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public long getListId() {
      // The unboxing cast would throw NullPointerException on a missing value, but the constructor
      // always stores listId and setListId takes a primitive.
      return (long) arguments.get("listId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public IUserList getList() {
      return (IUserList) arguments.get("list");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOwner() {
      return (boolean) arguments.get("isOwner");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserType() {
      return (String) arguments.get("userType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListTweetsGalleryFragmentToUsersListFragment that = (ActionListTweetsGalleryFragmentToUsersListFragment) object;
      // Equality compares key presence and then value for each argument, using equals for object
      // values and == for primitives, and finally the action id.
      if (arguments.containsKey("listId") != that.arguments.containsKey("listId")) {
        return false;
      }
      if (getListId() != that.getListId()) {
        return false;
      }
      if (arguments.containsKey("list") != that.arguments.containsKey("list")) {
        return false;
      }
      if (getList() != null ? !getList().equals(that.getList()) : that.getList() != null) {
        return false;
      }
      if (arguments.containsKey("isOwner") != that.arguments.containsKey("isOwner")) {
        return false;
      }
      if (getIsOwner() != that.getIsOwner()) {
        return false;
      }
      if (arguments.containsKey("userType") != that.arguments.containsKey("userType")) {
        return false;
      }
      if (getUserType() != null ? !getUserType().equals(that.getUserType()) : that.getUserType() != null) {
        return false;
      }
      // Checked last; getClass already matched, and each class returns a fixed id, so this test
      // cannot fail on its own here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts from 1 and folds in each field as 31 * result + fieldHash in a fixed order, so
      // objects that are equal under equals produce the same value.
      int result = 1;
      // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode does;
      // for example listId 1L << 32 gives (1L << 32) ^ 1, which truncates to 1.
      result = 31 * result + (int)(getListId() ^ (getListId() >>> 32));
      result = 31 * result + (getList() != null ? getList().hashCode() : 0);
      result = 31 * result + (getIsOwner() ? 1 : 0);
      result = 31 * result + (getUserType() != null ? getUserType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id, then each argument; a null list appears as the text null.
      return "ActionListTweetsGalleryFragmentToUsersListFragment(actionId=" + getActionId() + "){"
          + "listId=" + getListId()
          + ", list=" + getList()
          + ", isOwner=" + getIsOwner()
          + ", userType=" + getUserType()
          + "}";
    }

    @Override
    public int getActionId() {
      // Identifies this action in the navigation graph; a NavController uses it to find the
      // destination.
      return R.id.action_ListTweetsGalleryFragment_to_UsersListFragment;
    }
  }

  public static class ActionListTweetsGalleryFragmentToVideoPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListTweetsGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
      // A null mediaUrl is rejected before anything is stored; setMediaUrl checks the same way, so
      // the map always holds a non-null mediaUrl.
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToVideoPlayerFragment setMediaUrl(@NonNull String mediaUrl) {
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true for this action, because the constructor stores mediaUrl.
      if (arguments.containsKey("mediaUrl")) {
        String mediaUrl = (String) arguments.get("mediaUrl");
        __outBundle.putString("mediaUrl", mediaUrl);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMediaUrl() {
      return (String) arguments.get("mediaUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListTweetsGalleryFragmentToVideoPlayerFragment that = (ActionListTweetsGalleryFragmentToVideoPlayerFragment) object;
      if (arguments.containsKey("mediaUrl") != that.arguments.containsKey("mediaUrl")) {
        return false;
      }
      if (getMediaUrl() != null ? !getMediaUrl().equals(that.getMediaUrl()) : that.getMediaUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash uses only mediaUrl and the action id, the same fields equals compares.
      result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListTweetsGalleryFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "mediaUrl=" + getMediaUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_ListTweetsGalleryFragment_to_VideoPlayerFragment;
    }
  }

  public static class ActionListTweetsGalleryFragmentToTweetsGalleryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map; the setters add userScreenName and user as needed.
     */
    private ActionListTweetsGalleryFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToTweetsGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      // Null is accepted and stored, which makes the key present; equals then treats it
      // differently from a key never set, though both yield null in the Bundle.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListTweetsGalleryFragmentToTweetsGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        // An absent argument is still written as an explicit null, so the destination always finds
        // the key.
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // Same type-based choice as for the users-list list argument; an unset user is written
        // with putSerializable(null) and a user set to null with putParcelable(null), and both
        // read back as null.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("user", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserScreenName() {
      // Returns null both when the name was never set and when it was set to null.
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TwitterUser getUser() {
      return (TwitterUser) arguments.get("user");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListTweetsGalleryFragmentToTweetsGalleryFragment that = (ActionListTweetsGalleryFragmentToTweetsGalleryFragment) object;
      if (arguments.containsKey("userScreenName") != that.arguments.containsKey("userScreenName")) {
        return false;
      }
      if (getUserScreenName() != null ? !getUserScreenName().equals(that.getUserScreenName()) : that.getUserScreenName() != null) {
        return false;
      }
      if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
        return false;
      }
      if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Key presence is not hashed, so an unset and a null-set argument hash alike while equals
      // tells them apart; that still keeps the hashCode contract.
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListTweetsGalleryFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_ListTweetsGalleryFragment_to_TweetsGalleryFragment;
    }
  }
}
