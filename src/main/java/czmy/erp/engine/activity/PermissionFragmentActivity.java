package czmy.erp.engine.activity;

/**
 * Adds nothing yet; subclasses get PrepareFragmentActivity behaviour unchanged.
 */
public abstract class PermissionFragmentActivity extends PrepareFragmentActivity {

}
