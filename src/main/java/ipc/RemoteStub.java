package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder stubs. Incoming transactions are checked against the
 * interface descriptor and passed on to {@link #onTransactDispatch}.
 * 
 */
public class RemoteStub extends Binder implements IInterface
{
    protected RemoteStub(String descriptor)
    {
        // This registers the descriptor that getInterfaceDescriptor returns, and lets same-process
        // callers get this object back from queryLocalInterface.
        this.attachInterface(this, descriptor);
    }
    
    @Override
    public final IBinder asBinder()
    {
        return this;
    }
    
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder
        if (code > IBinder.LAST_CALL_TRANSACTION)
        {
            // A system code that Binder does not handle falls through to onTransactDispatch
            // without an interface check.
            if (super.onTransact(code, data, reply, flags))
            {
                return true;
            }
        }
        else
        {
            // The token written by obtainRequestParcel must equal the descriptor given to
            // attachInterface, or enforceInterface throws a SecurityException.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactDispatch(code, data, reply, flags);
    }
    
    /**
     * The stub implements this method. The method will be called on the server side of the transaction.
     * @param code Integer indicating the method being called.
     * @param data The parcel passed to the remote method.
     * @param reply Return value, if any, for the call
     * @param flags Additional operation flags.  Either 0 for a normal call or {@link #FLAG_ONEWAY} for a one-way call.
     * @return Returns true if the transaction was handled.
     */
    protected boolean onTransactDispatch(int code, Parcel data, Parcel reply, int flags)
    {
        // Subclasses override this; the base version throws a NullPointerException for every code.
        throw null;
    }
}
