/*
 * Builds argument-carrying NavDirections objects for the gallery screen's outgoing navigation.
 * Each static factory returns a fresh action object. Callers chain setters on it and then pass it
 * to NavController.navigate, which reads getActionId and getArguments. Arguments sit in a raw
 * HashMap keyed by their Bundle key names, and getArguments turns them into a Bundle only when it
 * is called. Setters can therefore run in any order, and a later call to the same setter
 * overwrites the earlier value. Five action classes carry the same two nullable arguments; only
 * the video action requires its single argument up front.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions out of TweetsGalleryFragment: to the user's likes, followers, friends, lists
 * and to another user's gallery (optional user arguments), and to the video player.
 */
public class TweetsGalleryFragmentDirections {
  /**
   * Private constructor: the class only groups static factories and action types, and nothing
   * creates an instance of it.
   */
  private TweetsGalleryFragmentDirections() {
  }

  @NonNull
  public static ActionTweetsGalleryFragmentToLikesGalleryFragment actionTweetsGalleryFragmentToLikesGalleryFragment() {
    return new ActionTweetsGalleryFragmentToLikesGalleryFragment();
  }

  @NonNull
  public static ActionTweetsGalleryFragmentToFollowersGalleryFragment actionTweetsGalleryFragmentToFollowersGalleryFragment() {
    return new ActionTweetsGalleryFragmentToFollowersGalleryFragment();
  }

  @NonNull
  public static ActionTweetsGalleryFragmentToFriendsGalleryFragment actionTweetsGalleryFragmentToFriendsGalleryFragment() {
    return new ActionTweetsGalleryFragmentToFriendsGalleryFragment();
  }

  @NonNull
  public static ActionTweetsGalleryFragmentToUserListsGalleryFragment actionTweetsGalleryFragmentToUserListsGalleryFragment() {
    return new ActionTweetsGalleryFragmentToUserListsGalleryFragment();
  }

  /**
   * The destination type matches the current screen. A caller opening another user's gallery sets
   * userScreenName and/or user on the returned object before navigating.
   */
  @NonNull
  public static ActionTweetsGalleryFragmentToTweetsGalleryFragment actionTweetsGalleryFragmentToTweetsGalleryFragment() {
    return new ActionTweetsGalleryFragmentToTweetsGalleryFragment();
  }

  /**
   * This is the only factory with a parameter, because mediaUrl has no default. A null value
   * throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionTweetsGalleryFragmentToVideoPlayerFragment actionTweetsGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
    return new ActionTweetsGalleryFragmentToVideoPlayerFragment(mediaUrl);
  }

  /**
   * Action to the likes screen. The object is mutable and has no synchronization, so build it and
   * navigate with it on one thread.
   */
  public static class ActionTweetsGalleryFragmentToLikesGalleryFragment implements NavDirections {
    /**
     * getArguments copies each entry under the same key string, so renaming a key here also
     * renames the Bundle key the destination receives.
     */
    private final HashMap arguments = new HashMap();

    private ActionTweetsGalleryFragmentToLikesGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToLikesGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      // The value is stored even when null, which marks the key as set. equals then treats this
      // object as different from one where the setter never ran, though both produce a null Bundle
      // entry.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToLikesGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset key is still written as null, so the receiving fragment always finds
      // userScreenName in the Bundle and must handle null either way.
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // The type test depends on how TwitterUser is declared, not on the value. A null user
        // takes this branch whatever the type, and Parcelable.class.cast(null) returns null
        // without throwing.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          // Reached only when TwitterUser is neither Parcelable nor Serializable and the user is
          // non-null; navigation then fails when getArguments runs.
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // A missing user is stored as a null Serializable, so the receiver reads null exactly as
        // it would for a user set to null.
        __outBundle.putSerializable("user", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserScreenName() {
      // Returns null both when the name was never set and when it was set to null; only the map's
      // containsKey tells these cases apart.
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
      ActionTweetsGalleryFragmentToLikesGalleryFragment that = (ActionTweetsGalleryFragmentToLikesGalleryFragment) object;
      // Key presence is compared before the values, so an unset key and a key set to null make the
      // objects unequal, even though the getters return null for both.
      if (arguments.containsKey("userScreenName") != that.arguments.containsKey("userScreenName")) {
        return false;
      }
      if (getUserScreenName() != null ? !getUserScreenName().equals(that.getUserScreenName()) : that.getUserScreenName() != null) {
        return false;
      }
      if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
        return false;
      }
      // Equality of the user depends on TwitterUser.equals; if that keeps Object identity, two
      // actions holding distinct but identical-looking users are unequal.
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
      // Starts at 1 and folds in each part with multiplier 31. With both arguments null the result
      // is 31*31*31 + actionId = 29791 + actionId. Key presence is left out, so the unequal unset
      // and set-to-null cases share a hash, which hashCode permits.
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      // Overflow in these multiplications wraps silently in int arithmetic, and the wrapped value
      // still serves as a hash.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the getter values, so an unset argument and a null argument both read as null here.
      return "ActionTweetsGalleryFragmentToLikesGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id is fixed per class; NavController resolves it in the graph from the current
      // destination.
      return R.id.action_TweetsGalleryFragment_to_LikesGalleryFragment;
    }
  }

  /**
   * Action to the followers screen. It is built and turned into a Bundle exactly like the likes
   * action; only the class and the action id differ.
   */
  public static class ActionTweetsGalleryFragmentToFollowersGalleryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTweetsGalleryFragmentToFollowersGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToFollowersGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      // A second call replaces the earlier name, since HashMap.put keeps one value per key.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToFollowersGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Both branches leave userScreenName in the Bundle; the else branch only writes the null
      // explicitly.
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          // A user set to null reaches putParcelable as null, giving the same Bundle content as
          // the unset case below.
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
      // The getClass comparison keeps actions of different classes apart even when their arguments
      // match, e.g. a followers action and a friends action with the same user.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTweetsGalleryFragmentToFollowersGalleryFragment that = (ActionTweetsGalleryFragmentToFollowersGalleryFragment) object;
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
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      // The action id enters last, so a followers action and a likes action with identical
      // arguments hash differently whenever their ids differ.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTweetsGalleryFragmentToFollowersGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_TweetsGalleryFragment_to_FollowersGalleryFragment;
    }
  }

  /**
   * Action to the friends screen. Its arguments, Bundle layout, equality and hashing follow the
   * likes action.
   */
  public static class ActionTweetsGalleryFragmentToFriendsGalleryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTweetsGalleryFragmentToFriendsGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToFriendsGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      // There is no validation: any string, including an empty one, is passed unchanged to the
      // Bundle.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToFriendsGalleryFragment setUser(@Nullable TwitterUser user) {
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
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        // This check runs on every getArguments call, but for a non-null user its outcome depends
        // only on TwitterUser's class, so the same branch is taken each time.
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset user still gets a Bundle entry, so a receiver checking containsKey("user")
        // cannot tell unset from null.
        __outBundle.putSerializable("user", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserScreenName() {
      return (String) arguments.get("userScreenName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TwitterUser getUser() {
      // The cast cannot fail, because the map is private and only setUser stores under "user", and
      // it accepts only TwitterUser.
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
      ActionTweetsGalleryFragmentToFriendsGalleryFragment that = (ActionTweetsGalleryFragmentToFriendsGalleryFragment) object;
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
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTweetsGalleryFragmentToFriendsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_TweetsGalleryFragment_to_FriendsGalleryFragment;
    }
  }

  /**
   * Action to the user's lists screen, structured like the other four user-argument actions.
   */
  public static class ActionTweetsGalleryFragmentToUserListsGalleryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTweetsGalleryFragmentToUserListsGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToUserListsGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToUserListsGalleryFragment setUser(@Nullable TwitterUser user) {
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // A new Bundle is built on each call, so setter changes made after one getArguments call
      // appear only in later calls.
      if (arguments.containsKey("userScreenName")) {
        String userScreenName = (String) arguments.get("userScreenName");
        __outBundle.putString("userScreenName", userScreenName);
      } else {
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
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
      ActionTweetsGalleryFragmentToUserListsGalleryFragment that = (ActionTweetsGalleryFragmentToUserListsGalleryFragment) object;
      // The checks short-circuit: the first difference in presence or value ends the comparison
      // with false.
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
      // The getters run again here rather than being cached; each call is a map lookup and returns
      // the same value both times.
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTweetsGalleryFragmentToUserListsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_TweetsGalleryFragment_to_UserListsGalleryFragment;
    }
  }

  /**
   * This action leads to the same fragment class it starts from; the arguments set here describe
   * the next gallery instance, not the current one.
   */
  public static class ActionTweetsGalleryFragmentToTweetsGalleryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTweetsGalleryFragmentToTweetsGalleryFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToTweetsGalleryFragment setUserScreenName(@Nullable String userScreenName) {
      // Combined with setUser, this picks which account the next gallery shows. Both can be set,
      // and nothing here checks that they agree.
      this.arguments.put("userScreenName", userScreenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToTweetsGalleryFragment setUser(@Nullable TwitterUser user) {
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
        __outBundle.putString("userScreenName", null);
      }
      if (arguments.containsKey("user")) {
        TwitterUser user = (TwitterUser) arguments.get("user");
        if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          throw new UnsupportedOperationException(TwitterUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Null placement matches the other user actions, so the destination reads null for both
        // keys when neither setter ran.
        __outBundle.putSerializable("user", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserScreenName() {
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
      ActionTweetsGalleryFragmentToTweetsGalleryFragment that = (ActionTweetsGalleryFragmentToTweetsGalleryFragment) object;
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
      result = 31 * result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTweetsGalleryFragmentToTweetsGalleryFragment(actionId=" + getActionId() + "){"
          + "userScreenName=" + getUserScreenName()
          + ", user=" + getUser()
          + "}";
    }

    @Override
    public int getActionId() {
      // Its own action id, separate from the other actions, even though the destination matches
      // the source screen.
      return R.id.action_TweetsGalleryFragment_to_TweetsGalleryFragment;
    }
  }

  /**
   * Action to the video player. Unlike the user actions, it has one required argument and no
   * defaults.
   */
  public static class ActionTweetsGalleryFragmentToVideoPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTweetsGalleryFragmentToVideoPlayerFragment(@NonNull String mediaUrl) {
      // @NonNull is only an annotation, so this check enforces the rule at run time for callers
      // that ignore it.
      if (mediaUrl == null) {
        throw new IllegalArgumentException("Argument \"mediaUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrl", mediaUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTweetsGalleryFragmentToVideoPlayerFragment setMediaUrl(@NonNull String mediaUrl) {
      // Same null rule as the constructor, so mediaUrl stays non-null for the object's whole life.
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
      // The constructor stores mediaUrl and nothing removes it, so this test always passes; unlike
      // the user actions, there is no null fallback branch.
      if (arguments.containsKey("mediaUrl")) {
        String mediaUrl = (String) arguments.get("mediaUrl");
        __outBundle.putString("mediaUrl", mediaUrl);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMediaUrl() {
      // Never null, given the checks in the constructor and the setter.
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
      ActionTweetsGalleryFragmentToVideoPlayerFragment that = (ActionTweetsGalleryFragmentToVideoPlayerFragment) object;
      // Two video actions always both hold mediaUrl, so this presence check passes and the value
      // comparison below decides.
      if (arguments.containsKey("mediaUrl") != that.arguments.containsKey("mediaUrl")) {
        return false;
      }
      // String equality is exact and case-sensitive, so two URLs differing only in letter case or
      // a trailing slash make different actions.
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
      // mediaUrl is never null, so the 0 branch is not taken; the hash works out to 31 * (31 +
      // mediaUrl.hashCode()) + actionId.
      result = 31 * result + (getMediaUrl() != null ? getMediaUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTweetsGalleryFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "mediaUrl=" + getMediaUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController resolves this id against the graph, as for the other actions.
      return R.id.action_TweetsGalleryFragment_to_VideoPlayerFragment;
    }
  }
}
