package taldarel.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import taldarel.App;
import taldarel.model.FoodItem;
import taldarel.model.Trainer;
import taldarel.model.User;
import taldarel.model.UserIdentifiers;
import taldarel.model.UserType;

/**
 * What the app keeps of the signed-in user between runs, in SharedPreferences (objects as JSON).
 */
public class UserPreferences {
    private static final String PREFS = "ptd_user";
    private static final String CURRENT_USER = "currentUser";
    private static final String VIEWING_AS_CLIENT = "trainerViewingAsClient";
    private static final String SELECTED_TRAINER = "selectedTrainer";
    private static final String APP_RATING_PROMPT = "displayAppRatingPrompt";
    private static final String CALORIE_COUNTER_TITLES = "calorieCounterTitles";
    private static final String CALORIE_COUNTER_FOOD_ITEMS = "calorieCounterFoodItems";
    private static final String CALORIE_COUNTER_ONBOARDING = "calorieCounterOnboarding";
    private static final String BARCODE_ONBOARDING = "barcodeOnboarding";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public UserPreferences() {
        preferences = App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Type type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public User getCurrentUser() {
        return read(CURRENT_USER, User.class);
    }

    public void setCurrentUser(User user) {
        write(CURRENT_USER, user);
    }

    public UserType getUserType() {
        User user = getCurrentUser();
        return user == null ? null : user.getUser_type();
    }

    public User getTrainerViewingAsClient() {
        return read(VIEWING_AS_CLIENT, User.class);
    }

    public void setTrainerViewingAsClient(User client) {
        write(VIEWING_AS_CLIENT, client);
    }

    public Trainer getSelectedTrainer() {
        return read(SELECTED_TRAINER, Trainer.class);
    }

    public void setSelectedTrainer(Trainer trainer) {
        write(SELECTED_TRAINER, trainer);
    }

    /**
     * A trainer works for the client being viewed; a client for the selected trainer. Null while
     * either is unknown.
     */
    public UserIdentifiers getIdentifiers() {
        User user = getCurrentUser();
        if (user == null) {
            return null;
        }
        if (user.getUser_type() == UserType.trainer) {
            User client = getTrainerViewingAsClient();
            return client == null ? null : new UserIdentifiers(user.getId(), client.getId());
        }
        Trainer trainer = getSelectedTrainer();
        return trainer == null ? null : new UserIdentifiers(trainer.getId(), user.getId());
    }

    /**
     * The trainer of the identifiers in use, or null.
     */
    public Integer getTrainerId() {
        UserIdentifiers identifiers = getIdentifiers();
        return identifiers == null ? null : identifiers.getTrainer();
    }

    /**
     * Whether the app-rating prompt may still be shown; true until it is turned off.
     */
    public boolean getDisplayAppRatingPrompt() {
        return preferences.getBoolean(APP_RATING_PROMPT, true);
    }

    public void setDisplayAppRatingPrompt(boolean display) {
        preferences.edit().putBoolean(APP_RATING_PROMPT, display).apply();
    }

    /**
     * The meal titles offered in the calorie counter, most recent first.
     */
    public List<String> getCalorieCounterTitles() {
        return read(CALORIE_COUNTER_TITLES, new TypeToken<List<String>>() {}.getType());
    }

    public void setCalorieCounterTitles(List<String> titles) {
        write(CALORIE_COUNTER_TITLES, titles);
    }

    /**
     * The foods recently added in the calorie counter, most recent first.
     */
    public List<FoodItem> getCalorieCounterFoodItems() {
        return read(CALORIE_COUNTER_FOOD_ITEMS, new TypeToken<List<FoodItem>>() {}.getType());
    }

    public void setCalorieCounterFoodItems(List<FoodItem> items) {
        write(CALORIE_COUNTER_FOOD_ITEMS, items);
    }

    /**
     * Whether the calorie counter's introduction has been seen.
     */
    public boolean getCalorieCounterOnboarding() {
        return preferences.getBoolean(CALORIE_COUNTER_ONBOARDING, false);
    }

    public void setCalorieCounterOnboarding(boolean seen) {
        preferences.edit().putBoolean(CALORIE_COUNTER_ONBOARDING, seen).apply();
    }

    /**
     * Whether the barcode scanner's introduction has been seen.
     */
    public boolean getBarcodeOnboarding() {
        return preferences.getBoolean(BARCODE_ONBOARDING, false);
    }

    public void setBarcodeOnboarding(boolean seen) {
        preferences.edit().putBoolean(BARCODE_ONBOARDING, seen).apply();
    }
}
