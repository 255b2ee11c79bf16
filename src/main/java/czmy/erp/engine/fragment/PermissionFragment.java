package czmy.erp.engine.fragment;

/**
 * Abstract PrepareFragment subclass that declares no members of its own.
 */
public abstract class PermissionFragment extends PrepareFragment {

}
