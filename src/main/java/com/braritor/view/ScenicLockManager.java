/*
 * Decides whether content for one scenic spot is locked and offers a purchase popup when it is. A
 * free-use count is stored in ACacheHelper under the scenic id string, and each point of interest
 * is marked under its poiUId once it has used up a free use. isNeedKey gates everything on a valid
 * TourMapValidate and the absence of a KeyManager key. The constructor registers with EventBus, so
 * onDestroy must be called to unregister; activation and login events close the popups.
 */
package com.braritor.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.braritor.UserSession;
import com.braritor.bean.TourMapValidate;
import com.braritor.event.LoginEvent;
import com.braritor.event.ScenicActivatedEvent;
import com.braritor.manager.KeyManager;
import com.braritor.util.ACacheHelper;
import com.braritor.views.TourCoinPopWindow;
import com.braritor.views.TourMoneyPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicLockManager {
    private Context context;
    private int scenicId;
    private boolean coinMode = false;
    private TourCoinPopWindow coinPopWindow;
    private TourMoneyPopWindow moneyPopWindow;
    private TourMapValidate validate;
    public ScenicLockManager(Context context,int scenicId,TourMapValidate validate){
        EventBus.getDefault().register(this);
        this.scenicId=scenicId;
        this.context=context;
        this.validate=validate;
        // Seeds the free count only when the cache has no entry yet, so recreating the manager
        // does not reset it.
        initGratisCount();
    }
    private void initGratisCount(){
        if(validate!=null&&validate.isValid()&&ACacheHelper.get(context).getAsObject(""+ scenicId) == null){
            // A missing gratis block counts as zero free uses.
            Integer count=validate.getGratis()==null?0:validate.getGratis().getGratis();
            ACacheHelper.get(context).put(""+ scenicId,count);
            if (KeyManager.getInstance().getkey(String.valueOf(scenicId)) == null) {
                // When no key is stored for this scenic id, KeyManager.BindKey() is called.
                KeyManager.getInstance().BindKey();
            }
        }
    }
    /**
     * Returns true only when a key is needed, this POI has no stored flag and no free use is left.
     */
    public boolean isNoFreeTimes(String poiUId){
        if(!isNeedKey()){
            return false;
        }
        String result=ACacheHelper.get(context).getAsString(poiUId);
        if(!TextUtils.isEmpty(result)&&Boolean.parseBoolean(result)){//已经听过
            return false;
        }
        // Only a cached count from 1 to 3 grants a free use: 3 is stored as 2, the POI is marked
        // and the toast shows 2, while 0 or anything above 3 returns true.
        Integer count=(Integer)ACacheHelper.get(context).getAsObject(""+ scenicId);
        if(count<=3&&count>0){
            count-=1;
            ACacheHelper.get(context).put(""+ scenicId,count);
            // Marking the POI makes later checks for it return early without spending another free
            // use.
            ACacheHelper.get(context).put(poiUId,"true");
            showToast("还可以免费听" + count + "个景点");
            return false;
        }
        return true;
    }
    public void showUnLockPopWindow(View parent){
        if(validate==null)return;
        // Popups are built once, on the first call, and reused afterwards.
        if(coinPopWindow==null&&moneyPopWindow==null){
            createPopWindow();
        }
        if(coinMode){
            coinPopWindow.showAtLocation(parent,true);
        }else{
            moneyPopWindow.showAtLocation(parent,true);
        }
    }
    public void dismissLockPopWindow(){
        if(moneyPopWindow!=null&&moneyPopWindow.isShow()){
            moneyPopWindow.dismiss();
        }
        if(coinPopWindow!=null&&coinPopWindow.isShow()){
            coinPopWindow.dismiss();
        }
    }
    private void createPopWindow(){
        if(validate==null||!validate.isValid())return;
        int coinPrice=0;
        double cashPrice=0.00;
        // Code "1" switches to coin mode and takes the price truncated to int, while code "2"
        // gives the cash price; a later entry with the same code overwrites an earlier one.
        for(int i=0;i<validate.getPriceInfo().getValidates().size();i++){
            if(validate.getPriceInfo().getValidates().get(i).getCode().equals("1")){
                coinMode = true;
                coinPrice = (int) validate.getPriceInfo().getValidates().get(i).getPrice();
            }
            if(validate.getPriceInfo().getValidates().get(i).getCode().equals("2")){
                cashPrice = validate.getPriceInfo().getValidates().get(i).getPrice();
            }
        }
        // With entries coin 30.0 and cash 3.00 the coin popup receives "30" and "3.0"; without a
        // code "1" entry only the money popup is created.
        if(coinMode){
            coinPopWindow=new TourCoinPopWindow(context);
            coinPopWindow.init(scenicId, "" + coinPrice, "" + cashPrice,validate.getPriceInfo().getProductId(),validate.getCustomTel());
        }else{
            moneyPopWindow=new TourMoneyPopWindow(context);
            moneyPopWindow.init(scenicId, "" + cashPrice,validate.getPriceInfo().getProductId(),validate.getCustomTel());
        }
    }
    public boolean isNeedKey(){
        // A key is needed while the validation is valid and no key exists for this scenic id.
        return validate!=null&&validate.isValid()&&KeyManager.getInstance().getkey("" + scenicId)==null;
    }
    private void showToast(String content){
        Toast.makeText(context,content,Toast.LENGTH_SHORT).show();
    }
    public int getScenicId(){
        return scenicId;
    }
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScenicActivatedEvent e){
        Toast.makeText(context,"恭喜你已激活该景点",Toast.LENGTH_SHORT).show();
        dismissLockPopWindow();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent e){
        // After a login the popups close only if a key is no longer needed.
        if(UserSession.isLogin()&&!isNeedKey()){
            dismissLockPopWindow();
        }
    }
}
